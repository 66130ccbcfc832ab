/*
 * Shows the full-screen player for an audio playlist whose playback runs in a remote service. On
 * start it takes the service handle held by the application's mini player window and starts a
 * once-a-second handler loop that mirrors position and duration into the seek bar and labels. It
 * then registers with EventBus and parses the playlist JSON from the intent on a background thread
 * before filling the views through setViewData. Later track changes arrive as a MediaItemBean
 * event and refill the views. Button handlers call the service or the server and then update the
 * views. Most handlers index mAudioList with position, which setViewData copies from the service,
 * so they rely on the list having been parsed first.
 */
package com.zenlevio.video.mediaplayer.audioplayer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenlevio.video.IAudioPlayerService;
import com.zenlevio.video.MyApplication;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.dao.AudiotDao;
import com.zenlevio.video.download.DownloadItem;
import com.zenlevio.video.model.BaseModelBean;
import com.zenlevio.video.model.IntegralSetting;
import com.zenlevio.video.model.VideoCollectBean;
import com.zenlevio.video.ui.activity.AudioListAcvitity;
import com.zenlevio.video.ui.activity.DraftActivity;
import com.zenlevio.video.utils.CommonUtils;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ShareUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.CircleImageView;
import com.zenlevio.video.widget.theme.ColorRelativeLayout;
import com.meikoz.core.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadBean;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;

public class AudioActivity extends BaseActivity {
	@Bind(R.id.play_current)
	TextView mPlayCurrent;
	/**
	 * Playlist JSON: read from the intent, rebuilt by changeJson after the collect state changes,
	 * and handed on to the list screen.
	 */
	public String mJson;
	@Bind(R.id.tv_duration)
	TextView mTvDuration;
	@Bind(R.id.iv_next)
	ImageView mIvNext;
	/**
	 * Binder to the playback service, borrowed from the mini player window; each call can throw
	 * RemoteException, which the code here prints and then carries on.
	 */
	private IAudioPlayerService mService;
	private MediaItemBean mMediaItemBean = null;
	/**
	 * Null until the background parse finishes, and it stays null if the intent carries no "json"
	 * extra.
	 */
	private List<MediaItemBean.ListBean> mAudioList;
	@Bind(R.id.iv_selectplay_pause)
	ImageView mIvSelectplayPause;
	@Bind(R.id.image_goback)
	ImageView mImageGoback;
	@Bind(R.id.audio_title)
	TextView mAudioTitle;
	@Bind(R.id.iv_audiobg)
	ImageView mIvAudiobg;
	@Bind(R.id.iv_small_headimg)
	CircleImageView mIvSmallHeadimg;
	@Bind(R.id.tv_artistname)
	TextView mTvArtistname;
	@Bind(R.id.tv_audio_more)
	TextView mTvAudioMore;
	@Bind(R.id.title)
	ColorRelativeLayout mTitle;
	@Bind(R.id.seekbar_audio)
	SeekBar mSeekbarAudio;
	@Bind(R.id.tv_current_duration)
	TextView mTvCurrentDuration;
	@Bind(R.id.rl_cour)
	RelativeLayout mRlCour;
	@Bind(R.id.tv_speed)
	TextView mTvSpeed;
	@Bind(R.id.llbottom)
	LinearLayout mLlbottom;
	@Bind(R.id.ll_xinxi)
	LinearLayout mLlXinxi;
	private Toast mToast;
	/**
	 * The only message code mHandler uses; each message triggers one progress refresh.
	 */
	private static final int PROGRESS = 1;

	/**
	 * Progress loop: each message reads the position and duration from the service into the labels
	 * and seek bar, then drops any pending PROGRESS and schedules one more a second later. Because
	 * of that removal, the extra sendEmptyMessage calls from onInitialization and every
	 * setViewData still leave a single loop. For example, at 65000 ms the bar is set to 65000
	 * against the max of the duration that setViewData set.
	 */
	private android.os.Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			try {
				long currentPosition = mService.getCurrentPosition();
				mTvCurrentDuration.setText(CommonUtils.
						stringForTime(currentPosition));
				mTvDuration.setText(CommonUtils.stringForTime(mService.getDuration()));
				mSeekbarAudio.setProgress((int) currentPosition);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			mHandler.removeMessages(PROGRESS);
			sendEmptyMessageDelayed(PROGRESS, 1000);
		}
	};



	private PopupWindow mPopupWindow;
	/**
	 * Index of the current track, copied from the service in setViewData and used to index
	 * mAudioList everywhere else.
	 */
	private int position;
	private MiniAudioPopWindow mMiniAudioPopWindow;
	/**
	 * Rows of the speed popup; showPop builds them again on each call.
	 */
	private TextView mTv_speed1;
	private TextView mTv_speed2;
	private TextView mTv_speed3;
	@Bind(R.id.tv_wengao)
	TextView mTvWengao;
	@Bind(R.id.tv_collection)
	TextView mTvCollection;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_audio;
	}

	/**
	 * The service is fetched before the first PROGRESS message because handleMessage calls it at
	 * once. The loop only needs the service, so it can start before the playlist is parsed.
	 */
	@Override
	protected void onInitialization(Bundle instance) {
		//获取会员积分设置
		String json = PreferenceUtils.getString(this, "json", "");
		// With the preference absent the default is returned, parsing is skipped and
		// mIntegralSetting stays null.
		if (!json.equals("")) {
			mIntegralSetting = new Gson().fromJson(json, IntegralSetting.ResponseBean.class);
		}
		mDetector = new GestureDetector(this, new LearnGestureListener());

		mMiniAudioPopWindow = ((MyApplication) getApplication()).mMiniAudioPopWindow;
		mService = mMiniAudioPopWindow.mService;

		mHandler.sendEmptyMessage(PROGRESS);
		// Registration lets onChangeData receive MediaItemBean posts; onDestroy unregisters.
		EventBus.getDefault().register(this);
		initDao();
		// Any exception thrown while starting the task is swallowed here, and the views then stay
		// unfilled.
		try {
			asyncTaskFromJson();
		} catch (Exception e) {
		}
	}
	private void initDao(){
		mAudiotDao =new AudiotDao(this,"locat_audio");
	}
	private AudiotDao mAudiotDao;
	private IntegralSetting.ResponseBean mIntegralSetting;

	/**
	 * Parses the playlist off the main thread, then fills the views on the main thread through
	 * init. onPostExecute ignores its argument because init reads the fields directly.
	 */
	private void asyncTaskFromJson() {
		new AsyncTask<Void, Void, List<MediaItemBean.ListBean>>() {
			/**
			 * 执行异步任务发起任务之前的操作，此时还在主线程中
			 * 相当于之前的handle.sendEmpty...的操作，
			 */
			@Override
			protected void onPreExecute() {

			}

			/**
			 * doInBackground()方法
			 * 执行异步操作，此时不能执行ui相关的操作，此时是在子线程中操作，主要实现异步操作的方法。
			 * 相当于runnable里面的run() 然后返回一个值
			 *
			 * @param params
			 * @return
			 */
			@Override
			protected List<MediaItemBean.ListBean> doInBackground(Void... params) {

					// If the extra is absent, mAudioList keeps whatever value it had (null on
					// first use), and that value is returned.
					mJson=getIntent().getStringExtra("json");

				if (mJson != null) {
					mMediaItemBean = new Gson().fromJson(mJson,
							MediaItemBean.class);
					mAudioList = mMediaItemBean.getAudioList();
				}
				return mAudioList;
			}

			/**
			 * 上一步返回的值作为了此参数的放回值
			 * ui操作是否可以需要继续在此步骤进行，此时是在主线程中执行的，不需要handler.sendEmpty... 等操作
			 * 直接执行setadapter等操作就可以
			 *
			 * @param audioList
			 */
			@Override
			protected void onPostExecute(List<MediaItemBean.ListBean> audioList) {
				//UI操作，可以直接引用，相当于handler.sendEmpty().put.....

				init();

			}
		}.execute();
	}

	@Override
	protected void onInitData2Remote() {

	}
	/**
	 * Loads every RxDownload record and matches it to the current track by comparing the track id
	 * with extra1, which downLoad sets to that id. Type 1 keeps only completed records and updates
	 * the download icon. Type 2 keeps all records and either reports an existing entry or starts a
	 * new download.
	 */
	public void getDownLoadDao(int type){
		RxDownload.getInstance(this).getTotalDownloadRecords()
			.map(new Function<List<DownloadRecord>, List<DownloadItem>>() {
				@Override
				public List<DownloadItem> apply(List<DownloadRecord> downloadRecords) throws Exception {
					List<DownloadItem> result = new ArrayList<>();
					for (DownloadRecord each : downloadRecords) {
						DownloadItem bean = new DownloadItem();
						if (type==1) {
							//9995：下载完成
							if (each.getFlag() == DownloadFlag.COMPLETED) {
								bean.record = each;
								result.add(bean);
							}
						}else {
							bean.record = each;
							result.add(bean);
						}
					}
					return result;
				}
			})
			.subscribe(new Consumer<List<DownloadItem>>() {
				@Override
				public void accept(List<DownloadItem> downloadBeen) throws Exception {
					// The icon becomes "complete" on the first match and the loop stops, while
					// each record before it sets the plain icon. The end result is the complete
					// icon if any completed record matches and the plain one otherwise; with no
					// completed records at all the icon is left untouched. Example: records [B, A]
					// for track A gives plain, then complete.
					if (type==1) {
						//先查看是否在下载表
						for (DownloadItem item : downloadBeen) {

							//如果下载列表中有该音频则直接设置为完成
							if (mAudioList.get(position).getId().equals(item.record.getExtra1())) {
								iv_down.setImageResource(R.mipmap.img_down_complete);
								break;
							} else {
								iv_down.setImageResource(R.mipmap.img_down);
							}
						}
					}
					// Every matching record shows a toast (already downloaded, or possibly still
					// queued), and a download starts only when none matches.
					if (type==2){
						//先查看是否在下载表
						boolean inDownloadList=false;
						for (DownloadItem bean : downloadBeen) {
							//如果下载列表中有该音频则提示
							if (mAudioList.get(position).getId().equals(bean.record.getExtra1())) {
								inDownloadList=true;
								if (bean.record.getFlag()==DownloadFlag.COMPLETED){
									ToastUtils.showToast(AudioActivity.this,"您已下载了该音频");
								}else {
									ToastUtils.showToast(AudioActivity.this,"该音频可能在下载列表");
								}
							}
						}
						if (!inDownloadList){
							downLoad();
						}
					}
				}
			});
	}
	/**
	 * Runs once the list is ready. It attaches the seek listener before filling the views so user
	 * drags are handled from then on.
	 */
	private void init() {
		mSeekbarAudio.setOnSeekBarChangeListener(new AudioSeekBarChangeListener());
		try {
			setViewData();
		} catch (android.os.RemoteException e) {
			e.printStackTrace();
		}
	}


	/**
	 * The event's payload is not read; the views are refreshed from the service and the list
	 * already held. The log line calls mAudioList.size(), so the event must not arrive before
	 * parsing has finished.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onChangeData(MediaItemBean mediaItemBean) {
		Log.e("TAG", ".mAudioList" + mAudioList.size());
		try {
			setViewData();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * position is read first because the teacher image, the collect state and the download check
	 * all index mAudioList with it. Example: position 2 with 10 tracks shows "正在播放 3/10". The seek
	 * bar max is the duration in ms cast to int, matching the progress values the handler writes.
	 */
	private void setViewData() throws RemoteException {
		position = mService.getPosition();
		Glide.with(this).load(mService.getImgUrl()).crossFade(500).into(mIvAudiobg);
		Glide.with(this).load(mAudioList.get(position).getTeacherImg()).crossFade(200).into(mIvSmallHeadimg);
		mTvArtistname.setText(mService.getArtistName());
		mAudioTitle.setText(mService.getAudioName());
		mTvCurrentDuration.setText(CommonUtils.stringForTime(mService.getCurrentPosition()));
		mTvDuration.setText(CommonUtils.stringForTime(mService.getDuration()));
		mPlayCurrent.setText("正在播放 " + (position + 1) + "/" + mService.getAudioSize());
		mSeekbarAudio.setMax((int) mService.getDuration());
		mHandler.sendEmptyMessage(PROGRESS);
		getDownLoadDao(1);
		setCollection(mAudioList.get(position).getIsCollect());

		if (mService.isPlaying()) {
			mIvSelectplayPause.setImageResource(R.mipmap.img_pause_big);
		} else {
			mIvSelectplayPause.setImageResource(R.mipmap.img_play_big);
		}
	}

	/**
	 * Writes the new collect flag into the current track and serializes the bean to mJson. It then
	 * parses that JSON into a fresh bean and pushes the JSON to the mini window and the service,
	 * so the service's copy carries the flag. With an empty list only the flag write is skipped;
	 * the JSON is still sent.
	 */
	private void changeJson(int isCollection) {//更改json
		if (mMediaItemBean==null){
			return;
		}
		List<MediaItemBean.ListBean> audioList = mMediaItemBean.getAudioList();
		if (audioList.size()>0){
			audioList.get(position).setIsCollect(isCollection);
		}
		mJson=new Gson().toJson(mMediaItemBean);
		mMediaItemBean = new Gson().fromJson(mJson, MediaItemBean.class);
		mMiniAudioPopWindow.json=mJson;
		try {
			mService.setAudioDataFromJson(mJson);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Only drags by the user seek the service. The handler's setProgress calls report fromUser
	 * false, so they do not feed back into seekTo.
	 */
	class AudioSeekBarChangeListener implements android.widget.SeekBar.OnSeekBarChangeListener {
		/**
		 * 当进度改变的时候调用此方法
		 *
		 * @param seekBar
		 * @param progress
		 * @param fromUser
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			if (fromUser) {//用户拖动seek
				try {
					mService.seekTo(progress);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}

		}

		/**
		 * 当手指开始拖动的时候调用此方法
		 *
		 * @param seekBar
		 */
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		/**
		 * 当手指停止拖动的时候调用此方法
		 *
		 * @param seekBar
		 */
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}
	}

	/**
	 * A value of 1 shows the filled icon and any other value shows the outline icon. setBounds is
	 * required because setCompoundDrawables draws with the bounds as given, and the drawable goes
	 * in the top slot.
	 */
	private void setCollection(int isCollection){
		if (isCollection==1){
			Drawable right = getResources().getDrawable(R.mipmap.img_collect_true);
			right.setBounds(0,0,right.getMinimumWidth(),right.getMinimumHeight());
			mTvCollection.setCompoundDrawables(null,right,null,null);
		}else {
			Drawable right = getResources().getDrawable(R.mipmap.img_collects);
			right.setBounds(0,0,right.getMinimumWidth(),right.getMinimumHeight());
			mTvCollection.setCompoundDrawables(null,right,null,null);
		}
	}


	/**
	 * The ids listed here are the same ten the binder attaches listeners to, so every tap arrives
	 * through this switch.
	 */
	@OnClick({R.id.ll_xinxi,R.id.iv_pre, R.id.iv_selectplay_pause, R.id.iv_next, R.id.tv_collection, R.id.ll_down, R.id.tv_wengao, R.id.tv_share, R.id.image_goback, R.id.tv_audio_more})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.image_goback://回退
				finish();
				break;
			case R.id.tv_audio_more://更多
				// The list screen receives the current index and the current JSON, including any
				// collect changes made here.
				Intent listIntent = new Intent(this, AudioListAcvitity.class);
				listIntent.putExtra("position", position);
				listIntent.putExtra("json", mJson);
				startActivity(listIntent);
				break;
			case R.id.ll_xinxi://倍速
				showPop();
				break;
			case R.id.iv_pre://上一个播放
				if (mService != null) {
					try {
						mService.pre();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				break;
			// The choice between pause and play follows the service's live state, not the icon, so
			// the button stays correct after playback changes elsewhere.
			case R.id.iv_selectplay_pause://暂停播放
				try {
					if (mService.isPlaying()) {//正在播放 去暂停
						mService.pause();
						mIvSelectplayPause.setImageResource(R.mipmap.img_audio_plays);
					} else {//播放
						mService.play();
						mIvSelectplayPause.setImageResource(R.mipmap.img_audio_pauses);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				break;
			case R.id.iv_next://下一个播放
				if (mService != null) {
					try {
						mService.next();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				break;
			case R.id.tv_collection:
				// Sends the current track's id; the server's reply decides the new collect state.
				collection(mAudioList.get(position).getId());
				break;
			case R.id.ll_down://下载
				// On Wi-Fi, or when the "wifi_down" preference equals "1", the check-then-download
				// path runs; otherwise the Wi-Fi settings dialog is shown.
				String isWifi = PreferenceUtils.getString(this, "wifi_down", "");
				//判断是否是wifi状态
				if (CommonUtils.isWifi(this)) {
					getDownLoadDao(2);
				} else {
					if (isWifi.equals("1")) {
						getDownLoadDao(2);
					} else {
						CommonUtils.showWifiSettingDialog(this);
					}
				}
				break;
			case R.id.tv_wengao://文稿
				Intent draftIntent = new Intent(this, DraftActivity.class);
				draftIntent.putExtra("audioItem", mAudioList.get(position));
				draftIntent.putExtra("draftShareUrl", mAudioList.get(position).getShareArticleUrl());
				startActivity(draftIntent);
				break;
			case R.id.tv_share:
				//分享音频
				if (mAudioList.size() > 0) {
					new ShareUtils(this)
							.setDescription(mAudioList.get(position).getName())
							.setShareUrl(mAudioList.get(position).getShareUrl())
							.setThumb(mAudioList.get(position).getImageUrl())
							.setParentView(llactivity_audio)
							.setTitle("音频专栏")
							.show();
				}
				break;
		}
	}

	/**
	 * The save name is the track name plus ".mp3", and extra1 carries the track id so
	 * getDownLoadDao can match the record later. The local DAO row is written before the request.
	 * The first consumer shows the start toast and the second shows the failure toast.
	 */
	private void downLoad() {
		String data = mAudioList.get(position).getData();
		DownloadBean bean=new DownloadBean();
		bean.setUrl(data);
		bean.setSaveName(mAudioList.get(position).getName()+".mp3");
		bean.setExtra1(mAudioList.get(position).getId()+"");
		saveDao();
		RxDownload.getInstance(this).serviceDownload(bean).subscribe(new Consumer<Object>() {
			@Override
			public void accept(@NonNull Object o) throws Exception {
				ToastUtils.showToast(AudioActivity.this,"开始下载");
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(@NonNull Throwable throwable) throws Exception {
				ToastUtils.showToast(AudioActivity.this,"添加任务失败");
			}
		});
	}
		/**
		 * Copies every field of the current track into the local audio table opened by initDao.
		 */
		private void saveDao(){
			mAudiotDao.addAudioData(mAudioList.get(position).getId(), mAudioList.get(position).getName(),
					mAudioList.get(position).getData(), mAudioList.get(position).getImageUrl(), mAudioList.get(position).getArtist(),
					mAudioList.get(position).getDraft(), mAudioList.get(position).getTeacherImg(), mAudioList.get(position).getShareUrl(),
					mAudioList.get(position).getIsDownLoad(),mAudioList.get(position).getIsCollect(),mAudioList.get(position).getShareArticleUrl());
		}

	/**
	 * Sends the user token, the track id under "videoId" and a flag of 1. On code 200 it updates
	 * the icon and the JSON with the returned state. When that state is 1 and errorMessage equals
	 * "1", it also shows the "good" preference text as a centered toast. Network failures are
	 * ignored.
	 */
	private void collection(String audioId){
		Map<String, String> map = new HashMap<>();
		map.put("userToken", PreferenceUtils.getString(this, "userToken", ""));
		map.put("videoId", audioId);
		map.put("flag",String.valueOf(1));
		Api.ApiFactory.createApi().onCollectVideo(map).enqueue(new Callback<VideoCollectBean>() {
			@Override
			public void onResponse(Call<VideoCollectBean> call, Response<VideoCollectBean> response) {
				if (response.body() != null) {
					if (response.body().getCode() == 200) {//返回状态码
						setCollection(response.body().getResponse());
						changeJson(response.body().getResponse());
						if (response.body().getResponse()==1){//是否收藏，收藏时是否添加积分
							if (response.body().getErrorMessage()!=null&&response.body().getErrorMessage().equals("1")){
								ToastUtils.showCenterToast(AudioActivity.this, PreferenceUtils.getString(AudioActivity.this, "good", ""));
							}
						}
					}
				}
			}

			@Override
			public void onFailure(Call<VideoCollectBean> call, Throwable t) {

			}
		});
	}
	/**
	 * Builds a fresh bottom popup on every call. Each speed row saves its speed string, highlights
	 * itself, updates the mTvSpeed label, sets the service speed and dismisses. The saved strings
	 * must match the ones setTextColor compares.
	 */
	private void showPop() {

		View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_speed_layout, null);
		mTv_speed1 = (TextView) contentView.findViewById(R.id.tv_speed1);
		mTv_speed2 = (TextView) contentView.findViewById(R.id.tv_speed2);
		mTv_speed3 = (TextView) contentView.findViewById(R.id.tv_speed3);
		TextView tv_diss = (TextView) contentView.findViewById(R.id.tv_diss);
		setTextColor();//设置了颜色
		// 设置按钮的点击事件
		mTv_speed1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PreferenceUtils.setString(AudioActivity.this, "speed", "1.0f");
				mTv_speed1.setTextColor(Color.parseColor("#33CE00"));
				mTv_speed3.setTextColor(Color.parseColor("#626262"));
				mTv_speed2.setTextColor(Color.parseColor("#626262"));
				mPopupWindow.dismiss();
				mTvSpeed.setText("倍速");
				try {
					mService.setSpeed(1.0f);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		});

		mTv_speed2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PreferenceUtils.setString(AudioActivity.this, "speed", "1.5f");
				mTv_speed2.setTextColor(Color.parseColor("#33CE00"));
				mTv_speed1.setTextColor(Color.parseColor("#626262"));
				mTv_speed3.setTextColor(Color.parseColor("#626262"));
				mTvSpeed.setText("1.5倍速");
				try {
					mService.setSpeed(1.5f);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				mPopupWindow.dismiss();
			}
		});

		mTv_speed3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PreferenceUtils.setString(AudioActivity.this, "speed", "2.0f");
				mTv_speed3.setTextColor(Color.parseColor("#33CE00"));
				mTv_speed1.setTextColor(Color.parseColor("#626262"));
				mTv_speed2.setTextColor(Color.parseColor("#626262"));
				mTvSpeed.setText("2.0倍速");
				mPopupWindow.dismiss();
				try {
					mService.setSpeed(2.0f);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		});

		tv_diss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();

			}
		});


		// Passing true makes the popup focusable; a background is set together with
		// outside-touchable so taps outside can dismiss it.
		mPopupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.setAnimationStyle(R.style.select_speed);
		mPopupWindow.showAtLocation(llactivity_audio, Gravity.BOTTOM, 0, 0);
		// v_bg is shown while the popup is open and hidden in the dismiss listener, so every way
		// of closing the popup also hides it.
		v_bg.setVisibility(View.VISIBLE);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				v_bg.setVisibility(View.GONE);
			}
		});

	}
	@Bind(R.id.v_bg)
	View v_bg;
	@Bind(R.id.llactivity_audio)
	LinearLayout llactivity_audio;
	@Bind(R.id.ll_down)
	LinearLayout ll_down;
	@Bind(R.id.iv_down)
	ImageView iv_down;
	@Bind(R.id.tv_down)
	TextView mTvDown;
	@Bind(R.id.iv_pre)
	ImageView mIvPre;
	@Bind(R.id.tv_share)
	TextView mTvShare;

	/**
	 * Highlights only the saved speed, defaulting to "1.0f". An unknown stored value leaves all
	 * three rows in their layout color.
	 */
	private void setTextColor() {
		String speed = PreferenceUtils.getString(this, "speed", "1.0f");
		if (speed.equals("1.0f")) {
			mTv_speed1.setTextColor(Color.parseColor("#33CE00"));
		} else if (speed.equals("1.5f")) {
			mTv_speed2.setTextColor(Color.parseColor("#33CE00"));
		} else if (speed.equals("2.0f")) {
			mTv_speed3.setTextColor(Color.parseColor("#33CE00"));
		}
	}

	/**
	 * finish is overridden so every exit, whether the go-back button or the downward fling, uses
	 * the slide-out animation.
	 */
	@Override
	public void finish() {
		super.finish();
		//动画：底部往上回退动画
		overridePendingTransition(0, R.anim.push_bottom_out);
	}

	@Override
	protected void onDestroy() {
		// The handler's pending messages are removed here so the progress loop stops calling the
		// service after the activity is gone.
		EventBus.getDefault().unregister(this);
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	private PopupWindow mAudioPopupWindow ;
	/**
	 * Share sheet: the QQ, WeChat and moments rows call audioShare, while the weibo and cancel
	 * rows only dismiss.
	 */
	private void openPop() {
		View contenView=LayoutInflater.from(this).inflate(R.layout.share_layout,null);
		contenView.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				audioShare(SHARE_MEDIA.QQ);

				mAudioPopupWindow.dismiss();
			}
		});

		contenView.findViewById(R.id.share_weibo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAudioPopupWindow.dismiss();
			}
		});

		contenView.findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				audioShare(SHARE_MEDIA.WEIXIN);
				mAudioPopupWindow.dismiss();
			}
		});

		contenView.findViewById(R.id.share_circle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				audioShare(SHARE_MEDIA.WEIXIN_CIRCLE);
				mAudioPopupWindow.dismiss();
			}
		});

		contenView.findViewById(R.id.cancel_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAudioPopupWindow.dismiss();

			}
		});

		mAudioPopupWindow=new PopupWindow(contenView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
		mAudioPopupWindow.setTouchable(true);
		mAudioPopupWindow.setFocusable(true);
		mAudioPopupWindow.setAnimationStyle(R.style.AnimBottom);
		mAudioPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On ACTION_UP above or below the dialog area the sheet is dismissed. Returning
				// false lets the touch still reach the popup's own views.
				final int top = contenView.findViewById(R.id.pop_alert_layout).getTop();
				final int bottom = contenView.findViewById(R.id.pop_alert_layout).getBottom();
				int y= (int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP)
					if(y<top || y>bottom){
						mAudioPopupWindow.dismiss();
					}

				return false;
			}
		});

		// 半透明的PopupWindow背景
		mAudioPopupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
		mAudioPopupWindow.showAtLocation(llactivity_audio,Gravity.BOTTOM | Gravity.FILL_HORIZONTAL,0,0);
	}

	/**
	 * A progress dialog is shown when sharing starts and dismissed on every outcome; success also
	 * requests share points.
	 */
	private UMShareListener shareListener = new UMShareListener() {

		/**

		 * @descrption 分享开始的回调

		 * @param platform 平台类型

		 */

		@Override

		public void onStart(SHARE_MEDIA platform) {
			showPDialog();
		}



		/**

		 * @descrption 分享成功的回调

		 * @param platform 平台类型

		 */

		@Override

		public void onResult(SHARE_MEDIA platform) {
			onLoginSign();
			dismissPDialog();

		}



		/**

		 * @descrption 分享失败的回调

		 * @param platform 平台类型

		 * @param t 错误原因

		 */

		@Override

		public void onError(SHARE_MEDIA platform, Throwable t) {
			dismissPDialog();
			Toast.makeText(AudioActivity.this, "分享失败"+t.getMessage(),Toast.LENGTH_LONG).show();

		}



		/**

		 * @descrption 分享取消的回调

		 * @param platform 平台类型

		 */

		@Override

		public void onCancel(SHARE_MEDIA platform) {
			dismissPDialog();
			Toast.makeText(AudioActivity.this, "分享取消",Toast.LENGTH_LONG).show();
		}

	};

	private void audioShare(SHARE_MEDIA share_media){

			// The share object is built from the current track: its share URL, image thumbnail and
			// name, under a fixed title.
			UMWeb web = new UMWeb(mAudioList.get(position).getShareUrl());
			web.setTitle("音频专栏");//标题
			web.setThumb(new UMImage(this, mAudioList.get(position).getImageUrl()));  //缩略图
			web.setDescription(mAudioList.get(position).getName());//描述

			new ShareAction(AudioActivity.this).withMedia(web)
					.setPlatform(share_media)
					.setCallback(shareListener)
					.share();


	}

	//分享获取积分
	private void onLoginSign() {
		// Requests points for sharing with type 2 and the user token; on code 200 it shows the
		// "share" preference text.
		Api.ApiFactory.createApi().onLoginSign(PreferenceUtils.getString(this, "userToken", ""), 2).enqueue(new Callback<BaseModelBean>() {
			@Override
			public void onResponse(Call<BaseModelBean> call, Response<BaseModelBean> response) {

				if (response.body() != null) {
					if (response.body().getCode() == 200) {//返回状态码
						ToastUtils.showCenterToast(AudioActivity.this, PreferenceUtils.getString(AudioActivity.this, "share", ""));
					}
				}

			}

			@Override
			public void onFailure(Call<BaseModelBean> call, Throwable t) {

			}
		});
	}



	private GestureDetector mDetector;

	/**
	 * A fling whose end point is more than 200 px below its start closes the screen; for example,
	 * going from y=300 to y=600 is a drop of 300, so finish is called.
	 */
	private class LearnGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			boolean isConsum=false;
			if(e2.getY()-e1.getY()>200){//从上往下滑动
				finish();
				isConsum=true;
			}
			return isConsum;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumed are passed to the same gesture detector.
		return mDetector.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event goes to the detector before normal dispatch, so a downward fling closes the
		// screen even when it starts over a child view. The result of super is discarded and false
		// is returned.
		mDetector.onTouchEvent(ev);
		super.dispatchTouchEvent(ev);
		return false;
	}
}

/*
 * Shows the course tab of an audio column: a paged list of audios that can be played in the
 * app-wide mini player, downloaded, or opened as a draft. onInitView registers with EventBus,
 * wires the list and starts the first page. getData then appends pages, refreshes the adapter's
 * download records and posts the list size and first audio id on the bus. A play or download tap
 * first fetches the audio detail, and its otherVoice list feeds the player or the download queue.
 * onDestroy unregisters from the bus, pairing the registration in onInitView.
 */
package com.zenlevio.video.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.zenlevio.video.MyApplication;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.dao.AudiotDao;
import com.zenlevio.video.download.DownLoadUtils;
import com.zenlevio.video.download.DownloadItem;
import com.zenlevio.video.mediaplayer.audioplayer.MediaItemBean;
import com.zenlevio.video.mediaplayer.audioplayer.MiniAudioPopWindow;
import com.zenlevio.video.model.AudioBean;
import com.zenlevio.video.model.AudioDetailBean;
import com.zenlevio.video.model.AudioListFragAdapter;
import com.zenlevio.video.model.ChangeHomeState;
import com.zenlevio.video.ui.activity.AudioColumnActivity;
import com.zenlevio.video.ui.activity.DraftActivity;
import com.zenlevio.video.utils.CommonUtils;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.meikoz.core.widget.recyclerview.XRecyclerView;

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

/**
 * 课程
 */


public class AudioListFragment extends LazyLoadFragment implements XRecyclerView.LoadingListener, AudioListFragAdapter.AudioItemListener {
    @Bind(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;
    /**
     * Shared with the adapter, so a clear or addAll shows after the next notify. It is emptied
     * through onLoadComplete on page 0.
     */
    List<AudioBean.ResponseBean.ListBean> mAudioLists = new ArrayList<>();
    private int pageNum = 0;
    private AudioListFragAdapter mAdapter;
    private AudioColumnActivity mColumnActivity;
    /**
     * Created in onInitView and written by saveDao when a download is queued.
     */
    private AudiotDao mDao;

    public static AudioListFragment newInstance() {
        AudioListFragment fragment = new AudioListFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.audio_list_fragment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitView() {
        // Pairs with the unregister in onDestroy. While registered, the bus delivers
        // ChangeHomeState to changeState.
        EventBus.getDefault().register(this);
        mColumnActivity = (AudioColumnActivity) getActivity();
        Log.e("TAG", "AudioListFragment   onInitView");

        mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mXRecyclerView.setLoadingListener(this);
        mXRecyclerView.setRefreshProgressStyle(12);
        mXRecyclerView.setLoadingMoreProgressStyle(12);
        mXRecyclerView.setArrowImageView(R.mipmap.icon_down_arrow);
        mAdapter = new AudioListFragAdapter(getActivity(), mAudioLists, this);
        mXRecyclerView.setAdapter(mAdapter);
        // The first load starts here, because loadData does nothing for this tab. refresh() only
        // shows the indicator, so onRefresh() starts the request, as the other lists do.
        mXRecyclerView.refresh();
        onRefresh();
        mDao = new AudiotDao(mContext, "locat_audio");

    }

    @Override
    protected void loadData() {


    }

    /**
     * Asks for one page of twenty audios of the host's column. Unlike the comment tab, the values
     * are sent as their own types. pageNum is read when the reply arrives, so the callback acts on
     * the page most recently asked for.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", mColumnActivity.mColumnId);
        map.put("flag", 1);
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        Api.ApiFactory.createApi().getAudioData(map).enqueue(new Callback<AudioBean>() {
            @Override
            public void onResponse(Call<AudioBean> call, Response<AudioBean> response) {
                // Called before the body is checked, so on page 0 the list is emptied even when
                // the reply is not 200.
                onLoadComplete(pageNum);
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        List<AudioBean.ResponseBean.ListBean> list = response.body().getResponse().getList();
                        if (list != null) {
                            mAudioLists.addAll(list);
                            // Each appended page re-reads the download records so the adapter gets
                            // them through setDownloadItems.
                            upDataDown();
                        }
                    }
                    // Refreshed on every non-null body, even a non-200 one. It is the count the
                    // detail request later asks for.
                    size = mAudioLists.size();
                    if (size > 0) {
                        // Posts the loaded count and the first audio's id. With nothing loaded, no
                        // event is sent.
                        EventBus.getDefault().post(new AudioBean(size, mAudioLists.get(0).getId()));

                    }
                }
            }

            @Override
            public void onFailure(Call<AudioBean> call, Throwable t) {
                onLoadComplete(pageNum);
                // a failed load-more page is asked for again on the next load-more
                if (pageNum > 0) {
                    pageNum--;
                }
            }
        });

    }


    /**
     * Collects every download record whose flag is not NORMAL, wraps each in a DownloadItem and
     * hands the list to the adapter.
     */
    private void upDataDown() {
        RxDownload.getInstance(mContext).getTotalDownloadRecords()
                .map(new Function<List<DownloadRecord>, List<DownloadItem>>() {
                    @Override
                    public List<DownloadItem> apply(List<DownloadRecord> downloadRecords) throws Exception {
                        List<DownloadItem> result = new ArrayList<>();
                        for (DownloadRecord each : downloadRecords) {
                            if (each.getFlag() != DownloadFlag.NORMAL) {
                                DownloadItem bean = new DownloadItem();
                                bean.record = each;
                                result.add(bean);
                            }
                        }
                        return result;
                    }
                })
                .subscribe(new Consumer<List<DownloadItem>>() {
                    @Override
                    public void accept(@NonNull List<DownloadItem> downloadBeen) throws Exception {

                        mAdapter.setDownloadItems(downloadBeen);
                    }
                });
    }

    @Override
    public void onRefresh() {
        pageNum = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        getData();
    }

    /**
     * Number of audios loaded so far, set after each list reply. getHreadAudioData passes it as
     * the detail page size, so before any reply it is 0.
     */
    public int size = 0;


    @Override
    public View getScrollableView() {
        return mXRecyclerView;
    }

    /**
     * Loads the detail for flId. Type 1 starts playback and any other type starts a download.
     * position indexes the otherVoice list of this detail reply, which lists the column from its
     * first audio, so as many items are asked for as the course list holds.
     */
    private void getHreadAudioData(final int position, String flId, final int type) {
        Api.ApiFactory.createApi().getAudioDetail(PreferenceUtils.getString(mContext, "userToken", ""),
                flId, 0, size).enqueue(new Callback<AudioDetailBean>() {
            @Override
            public void onResponse(Call<AudioDetailBean> call, Response<AudioDetailBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        List<AudioDetailBean.ResponseBean.OtherVoiceBean> otherVoice = response.body().getResponse().getOtherVoice();

                        // Type 1 comes from a row tap. The other value used here, 2 from
                        // onDownLoad, goes to the download path.
                        if (type == 1) {
                            // nothing plays once the user has left the column
                            if (otherVoice != null && otherVoice.size() > 0 && getActivity() != null) {
                                startService(position, otherVoice);
                            }
                        } else {

                            downLoad(position, otherVoice);
                        }
                    } else if (response.body().getCode() == 5) {
                        ToastUtils.showToast(mContext, "前往充值购买");
                    } else if (response.body().getCode() == 4) {
                        ToastUtils.showToast(mContext, "音频不存在");
                    } else if (response.body().getCode() == 3) {
                        ToastUtils.showToast(mContext, "音频不存在");
                    } else if (response.body().getErrorMessage() != null) {
                        ToastUtils.showToast(mContext, response.body().getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<AudioDetailBean> call, Throwable t) {
            }
        });

    }

    /**
     * 下载
     */
    private void downLoad(int position, List<AudioDetailBean.ResponseBean.OtherVoiceBean> list) {
        isDownLoad(mContext, position, list);
    }

    /**
     * Checks whether the audio at position is already known to the downloader by matching each
     * record's extra1 against the audio id, which downAudio stores there. The static
     * DownLoadUtils.isdown ends as -1 if nothing matches, 0 if the match is COMPLETED, and 1
     * otherwise. Only -1 queues a new download; the other values show a toast.
     */
    public void isDownLoad(Context context, final int position, final List<AudioDetailBean.ResponseBean.OtherVoiceBean> list) {
        RxDownload.getInstance(context).getTotalDownloadRecords()
                .map(new Function<List<DownloadRecord>, List<DownloadItem>>() {
                    @Override
                    public List<DownloadItem> apply(@NonNull List<DownloadRecord> downloadRecords) throws Exception {
                        List<DownloadItem> result = new ArrayList<>();
                        for (DownloadRecord each : downloadRecords) {
                            // Unlike upDataDown, records of every flag are kept here, so a NORMAL
                            // record with the same id still blocks a new download.
                            DownloadItem bean = new DownloadItem();
                            bean.record = each;
                            result.add(bean);
                        }
                        return result;
                    }
                })
                .subscribe(new Consumer<List<DownloadItem>>() {
                    @Override
                    public void accept(@NonNull List<DownloadItem> downloadBeen) throws Exception {
                        DownLoadUtils.isdown = -1;
                        for (DownloadItem item : downloadBeen) {
                            if (item.record.getExtra1().equals(list.get(position).getId())) {
                                if (item.record.getFlag() == DownloadFlag.COMPLETED) {
                                    DownLoadUtils.isdown = 0;
                                } else {
                                    DownLoadUtils.isdown = 1;

                                }
                                // Stops at the first matching record, so a later duplicate cannot
                                // change the result.
                                break;
                            }
                        }
                        if (DownLoadUtils.isdown == -1) {
                            downAudio(position, list);
                        } else {
                            ToastUtils.showToast(mContext, "已在下载列表,或已下载完成");
                        }
                    }
                });
    }

    private void downAudio(int position, List<AudioDetailBean.ResponseBean.OtherVoiceBean> mAudioList) {
        // The file is saved under the audio name plus .mp3, and the id goes into extra1 so
        // isDownLoad can find it again.
        String data = mAudioList.get(position).getVoiceUrl();
        DownloadBean bean = new DownloadBean();
        bean.setUrl(data);
        bean.setSaveName(mAudioList.get(position).getName() + ".mp3");
        bean.setExtra1(mAudioList.get(position).getId() + "");
        // The local record is written before the download is queued, so it is kept even if queuing
        // fails.
        saveDao(position, mAudioList);
        RxDownload.getInstance(mContext).serviceDownload(bean)//添加后台任务下载接口
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        ToastUtils.showToast(mContext, "已加入到下载队列");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ToastUtils.showToast(mContext, "添加任务失败");
                    }
                });

    }

    /**
     * Copies the chosen audio's id, name, urls, teacher details, article and collect flag into the
     * local table.
     */
    private void saveDao(int position, final List<AudioDetailBean.ResponseBean.OtherVoiceBean> mAudioList) {
        mDao.addAudioData(mAudioList.get(position).getId(),
                mAudioList.get(position).getName(),
                mAudioList.get(position).getVoiceUrl(),
                mAudioList.get(position).getImgUrl(),
                mAudioList.get(position).getTeacherName(),
                mAudioList.get(position).getArticle(),
                mAudioList.get(position).getTeacherImg(),
                mAudioList.get(position).getShareUrl(), 0,
                mAudioList.get(position).getIsCollect(),
                mAudioList.get(position).getShareArticleUrl());
    }


    /**
     * Turns the whole otherVoice list into a playlist, serializes it with Gson and gives it to the
     * mini player held by the application. position selects the starting track.
     */
    private void startService(int position, List<AudioDetailBean.ResponseBean.OtherVoiceBean> list) {

        MediaItemBean mediaItemBean = new MediaItemBean();
        List<MediaItemBean.ListBean> mediaItemBeen = new ArrayList<>();
        for (AudioDetailBean.ResponseBean.OtherVoiceBean responseBean : list) {
            mediaItemBeen.add(new MediaItemBean.ListBean(responseBean.getName(), responseBean.getVoiceUrl(),
                    responseBean.getTeacherName(),
                    responseBean.getImgUrl(),
                    responseBean.getId(),
                    responseBean.getArticle(),
                    responseBean.getTeacherImg(),
                    responseBean.getShareUrl(), responseBean.getIsCollect(), 0, responseBean.getShareArticleUrl()));
        }
        mediaItemBean.setAudioList(mediaItemBeen);
        Gson gson = new Gson();
        String json = gson.toJson(mediaItemBean);
        MyApplication myApplication = (MyApplication) getActivity().getApplication();
        MiniAudioPopWindow mMiniAudioPopWindow = myApplication.mMiniAudioPopWindow;
        // The playlist and position are set before popShow and openAudio, so both see the new
        // list.
        mMiniAudioPopWindow.setAudioToJson(json);
        mMiniAudioPopWindow.setPosition(position);
        mMiniAudioPopWindow.popShow(getActivity());
        // openAudio runs only when the player service is already connected. bind() is called
        // afterwards in either case.
        if (mMiniAudioPopWindow.mService != null) {
            try {
                mMiniAudioPopWindow.mService.openAudio(position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        mMiniAudioPopWindow.bind();

    }


    private void onLoadComplete(int page) {
        if (mXRecyclerView != null) {
            // Page 0 drops every loaded audio before the new page is appended and ends the refresh
            // indicator. Any later page only ends load-more.
            if (page == 0) {
                mAudioLists.clear();
                mAdapter.notifyDataSetChanged();
                mXRecyclerView.refreshComplete();
            } else {
                mXRecyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    public void itemOnClick(int position, String id) {
        getHreadAudioData(position, id, 1);
    }

    @Override
    public void onDownLoad(int position, String id) {
        // Off Wi-Fi, a download goes ahead only when the wifi_down preference is "1". Otherwise
        // the Wi-Fi settings dialog is shown and nothing is fetched. On Wi-Fi the preference is
        // not checked.
        String isWifi = PreferenceUtils.getString(mContext, "wifi_down", "");
        if (CommonUtils.isWifi(mContext)) {
            getHreadAudioData(position, id, 2);
        } else {
            if (!isWifi.equals("1")) {
                CommonUtils.showWifiSettingDialog(mContext);
            } else {

                getHreadAudioData(position, id, 2);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeState(ChangeHomeState event) {
        // Redraws every row when ChangeHomeState arrives. ThreadMode.MAIN delivers it on the main
        // thread.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the parent teardown, pairing the register in onInitView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onWengao(int position, String audioId) {

        // Opens the draft screen with the row position and audio id as extras.
        Intent intent = new Intent(mContext, DraftActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("audioId", audioId);
        startActivity(intent);
    }
}

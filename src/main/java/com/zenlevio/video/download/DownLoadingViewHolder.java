/*
 * Shows one download row with a name, a progress bar, a percent, a size and a start/pause button.
 * setData subscribes to RxDownload status events for the record's URL. Each event goes on the main
 * thread to a DownloadController, which picks the button icon and the click behaviour, and the
 * same event then updates the progress views. A click on iv_down asks the controller's current
 * state whether to start or pause the service download. When the controller reaches Completed it
 * calls back Completed here, which sends a "downloading_fragment" broadcast.
 */
package com.zenlevio.video.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlevio.video.R;
import com.zenlevio.video.dao.AudiotDao;
import com.zenlevio.video.dao.DBHelperUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import zlc.season.practicalrecyclerview.AbstractViewHolder;
import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadEvent;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadStatus;
import zlc.season.rxdownload2.function.Utils;

public class DownLoadingViewHolder extends AbstractViewHolder<DownloadItem> implements DownloadController.CompletedCallBack {

    @Bind(R.id.task_name_tv)
    TextView mTaskNameTv;
    @Bind(R.id.task_pb)
    ProgressBar mTaskPb;
    @Bind(R.id.tv_progress)
    TextView mTvProgress;
    @Bind(R.id.tv_size)
    TextView tv_size;

    @Bind(R.id.iv_down)
    ImageView iv_down;
    private DownloadItem data;
    private Context mContext;

    private RxDownload mRxDownload;
    private DownloadController mDownloadController;

    /**
     * This holds the last flag seen, so the "all events" log line is written only when the flag
     * changes.
     */
    private int flag;
    private AudiotDao mAudiotDao;

    public DownLoadingViewHolder(ViewGroup parent) {
        super(parent, R.layout.down_loading_items);

        ButterKnife.bind(this,itemView);

        mContext = parent.getContext();
        mRxDownload = RxDownload.getInstance(mContext);




        mAudiotDao = new AudiotDao(mContext,DBHelperUtils.locat_audio);


        // The status text the controller writes goes to a TextView that is not in the layout. Only
        // the icon on iv_down changes on screen.
        mDownloadController = new DownloadController(new TextView(mContext),iv_down);

        // setCompletedCallBack stores into a static field shared by all controllers, so the most
        // recently constructed holder is the one whose Completed runs.
        mDownloadController.setCompletedCallBack(this);
    }

    @Override
    public void setData(DownloadItem data) {
        this.data = data;

        // The record's extra2 is used as the title when it is not empty. Otherwise the saved file
        // name is shown.
        String name = Utils.empty(data.record.getExtra2()) ?
                data.record.getSaveName() : data.record.getExtra2();
        mTaskNameTv.setText(name);
        Utils.log(data.record.getUrl());
        // replay().autoConnect() shares one upstream status stream between the two filtered
        // branches below. Events sent before the second branch subscribes are replayed to it, so
        // neither branch misses any.
        Observable<DownloadEvent> replayDownloadStatus = mRxDownload.receiveDownloadStatus(data.record.getUrl()) .replay().autoConnect();
        //DownloadEvent.FLAG_STARTED也即是onNext接收进度数据
        Observable<DownloadEvent> sampled = replayDownloadStatus.filter(new Predicate<DownloadEvent>() {
            @Override
            public boolean test(@NonNull DownloadEvent downloadEvent) throws Exception {
                return downloadEvent.getFlag() == DownloadFlag.STARTED;
            }
        }).throttleFirst(200, TimeUnit.MILLISECONDS);
        //其他状态，保证其他状态一个也不丢，如{DownloadFlag.COMPLETED,DownloadFlag.FAILED,DownloadFlag.PAUSED,DownloadFlag.WAITING}
        Observable<DownloadEvent> noProgress = replayDownloadStatus.filter(new Predicate<DownloadEvent>() {
            @Override
            public boolean test(@NonNull DownloadEvent downloadEvent) throws Exception {
                return downloadEvent.getFlag() != DownloadFlag.STARTED;
            }
        });

        // The subscription is stored on the item so other code holding the item can dispose it.
        data.disposable = Observable.merge(sampled, noProgress).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DownloadEvent>() {
            @Override
            public void accept(@NonNull DownloadEvent downloadEvent) throws Exception {
                if (flag != downloadEvent.getFlag()) {
                    flag = downloadEvent.getFlag();
                    Utils.log("all events:" + downloadEvent.getFlag());
                }

                if (downloadEvent.getFlag() == DownloadFlag.FAILED) {
                    Throwable throwable = downloadEvent.getError();
                    Log.w("TAG", throwable);
                }

                // The controller state is updated before the progress views, and both happen on
                // the main thread because of observeOn.
                mDownloadController.setEvent(downloadEvent);

                updateProgressStatus(downloadEvent.getDownloadStatus());

            }
        });
    }

    private void updateProgressStatus(DownloadStatus status) {
        // Chunked downloads have no known total size, so the bar becomes indeterminate. The (int)
        // casts wrap for sizes of 2^31 bytes or more.
        mTaskPb.setIndeterminate(status.isChunked);
        mTaskPb.setMax((int) status.getTotalSize());
        mTaskPb.setProgress((int) status.getDownloadSize());
        mTvProgress.setText(status.getPercent());
        tv_size.setText(status.getFormatStatusString());
    }
    @OnClick({R.id.iv_down})
    public void onClick(View view){
        // The controller's current state decides whether a tap calls startDownload or
        // pauseDownload. A Completed state ignores the tap.
        switch (view.getId()){
            case R.id.iv_down:
                mDownloadController.handleClick(new DownloadController.Callback() {
                    @Override
                    public void startDownload() {



                        start();
                    }

                    @Override
                    public void pauseDownload() {

                        pause();
                    }
                });
                break;
        }


    }

    private void pause() {
        // Calling subscribe() with no arguments sends the pause request to the download service
        // and ignores its result.
        mRxDownload.pauseServiceDownload(data.record.getUrl()).subscribe();
    }

    private void start(){
        // This starts or resumes the service download for the same URL that setData listens to.
        RxDownload.getInstance(mContext).serviceDownload(data.record.getUrl()).subscribe();

    }



    @Override
    public void Completed() {

            Uri uri = Uri.fromFile(mRxDownload.getRealFiles(data.record.getUrl())[0]);
            Log.e("TAG","....   "+uri.getPath());

            Intent intents = new Intent("downloading_fragment");
            mContext.sendBroadcast(intents);

    }

}

/*
 * Maps download flags to button states: each DownloadFlag from setEvent becomes a DownloadState
 * subclass, which sets the status text and action icon as soon as it is installed. handleClick
 * passes a caller-supplied Callback to the current state, which starts, pauses or ignores. The
 * Completed state reports back through the static CompletedCallBack after a 200 ms delay. The
 * controller begins in Normal, so a click before any event starts a download.
 */
package com.zenlevio.video.download;

import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlevio.video.R;
import com.zenlevio.video.dao.AudiotDao;

import zlc.season.rxdownload2.entity.DownloadEvent;
import zlc.season.rxdownload2.entity.DownloadFlag;

public class DownloadController {
    private TextView mStatus;
    private ImageView mAction;

    private DownloadState mState;

    private AudiotDao mAudiotDao;
    public DownloadController(TextView status, ImageView action) {

        mStatus = status;
        mAction = action;

        setState(new Normal());
    }

    /**
     * A new state object is installed and drawn on every event. Repeated COMPLETED events
     * therefore each schedule another completion callback.
     */
    public void setState(DownloadState state) {
        mState = state;
        mState.setText(mStatus, mAction);
    }

    public void setEvent(DownloadEvent event) {
        int flag = event.getFlag();

        // A flag without a case leaves the current state and its display unchanged.
        switch (flag) {
            case DownloadFlag.DELETED:
                setState(new Deleted());
                break;
            case DownloadFlag.NORMAL:
                setState(new Normal());
                break;
            case DownloadFlag.WAITING:
                setState(new Waiting());
                break;
            case DownloadFlag.STARTED:
                setState(new Started());
                break;
            case DownloadFlag.PAUSED:
                setState(new Paused());
                break;
            case DownloadFlag.FAILED:
                setState(new Failed());
                break;
            case DownloadFlag.COMPLETED:
                setState(new Completed());
                break;
        }
    }

    public void handleClick(Callback callback) {
        mState.handleClick(callback);
    }

    /**
     * This is static, so every controller shares one callback and the last setter wins. It must be
     * set before a Completed state's timer fires, or that call throws a NullPointerException.
     */
    public static CompletedCallBack mCallBack;
    public void setCompletedCallBack(CompletedCallBack callBack){
        mCallBack = callBack;
    }
    //所有点按钮操作都实现此方法
    static abstract class DownloadState {
        abstract void setText(TextView status, ImageView action);

        abstract void handleClick(Callback callback);
    }


    /**
     * On a click, Normal, Paused, Failed and Deleted start the download, Waiting and Started pause
     * it, and Completed does nothing.
     */
    public static class Normal extends DownloadState {
        @Override
        void setText(TextView status, ImageView button) {
            button.setImageResource(R.mipmap.img_downing);
            status.setText("");
        }

        @Override
        void handleClick(Callback callback) {

            callback.startDownload();
        }
    }

    public static class Waiting extends DownloadState {
        @Override
        void setText(TextView status, ImageView button) {
            button.setImageResource(R.mipmap.img_downing);
            status.setText("等待中...");
        }

        @Override
        void handleClick(Callback callback) {

            callback.pauseDownload();
        }
    }

    public static class Started extends DownloadState {
        @Override
        void setText(TextView status, ImageView button) {
            // Started is the only state that shows the pause icon. The other states show
            // img_downing, and Completed keeps whatever icon was there before.
            button.setImageResource(R.mipmap.img_pause);
            status.setText("下载中...");
        }

        @Override
        void handleClick(Callback callback) {

            callback.pauseDownload();
        }
    }

    public static class Paused extends DownloadState {
        @Override
        void setText(TextView status, ImageView button) {
            button.setImageResource(R.mipmap.img_downing);
            status.setText("已暂停");
        }

        @Override
        void handleClick(Callback callback) {
            callback.startDownload();
        }
    }

    public static class Failed extends DownloadState {
        @Override
        void setText(TextView status, ImageView button) {
            button.setImageResource(R.mipmap.img_downing);
            status.setText("下载失败");
        }

        @Override
        void handleClick(Callback callback) {
            callback.startDownload();
        }
    }

    public static class Completed extends DownloadState {
        public Completed() {
            Log.e("TAG","Completed");
        }

        @Override
        void setText(TextView status, ImageView button) {
            status.setText("下载已完成");
            // new Handler() posts to the looper of the calling thread. DownLoadingViewHolder calls
            // setEvent on the main thread, so the callback runs there after 200 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    mCallBack.Completed();
                }
            },200);

        }

        @Override
        void handleClick(Callback callback) {
        }
    }

    public static class Deleted extends DownloadState {
        @Override
        void setText(TextView status, ImageView button) {
            button.setImageResource(R.mipmap.img_downing);
            status.setText("下载已取消");
        }

        @Override
        void handleClick(Callback callback) {
            callback.startDownload();
        }
    }

    /**
     * The caller supplies this on each click, so the states never touch the download service
     * directly.
     */
    public interface Callback {
        void startDownload();

        void pauseDownload();


    }

    public interface CompletedCallBack{
        void Completed();
    }


}

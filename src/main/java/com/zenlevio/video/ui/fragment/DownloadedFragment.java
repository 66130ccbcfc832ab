/*
 * Shows the completed downloads with the storage they use, and lets the user delete or play them.
 * loadData reads every download record and keeps the completed ones in downloadBeens. savaLocatDao
 * writes their file paths into the local audio table, and loadDownLoaded then rebuilds mMediaItem
 * from that table and refreshes the list and size label. A swipe menu click runs delete, which
 * cancels the matching download and removes its table row, file and list row. Tapping a row hands
 * the whole list to the shared mini audio player.
 */
package com.zenlevio.video.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.zenlevio.video.MyApplication;
import com.zenlevio.video.R;
import com.zenlevio.video.dao.AudiotDao;
import com.zenlevio.video.download.DownloadItem;
import com.zenlevio.video.mediaplayer.audioplayer.MediaItemBean;
import com.zenlevio.video.mediaplayer.audioplayer.MiniAudioPopWindow;
import com.zenlevio.video.model.ChangeHomeState;
import com.zenlevio.video.ui.adapter.DownLoadedAdapter;
import com.zenlevio.video.utils.FileHelper;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.MyItemDecoration;
import com.zenlevio.video.widget.update.SwipeMenuCreators;
import com.meikoz.core.base.BaseFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.function.Utils;

/**
 * Acts as the adapter's DownLoadListener, so row taps arrive in onItemClick with the row's
 * position.
 */
public class DownloadedFragment extends BaseFragment implements DownLoadedAdapter.DownLoadListener {

    @Bind(R.id.smrv_downloaded)
    SwipeMenuRecyclerView mSmrvDownloaded;
    private DownLoadedAdapter madapter;
    /**
     * Rows shown by the adapter, which was built with this same list object. It is cleared and
     * refilled in place, and every position passed to delete, deleteFile and onItemClick indexes
     * it.
     */
    private List<MediaItemBean.ListBean> mMediaItem = new ArrayList<>();
    /**
     * Completed download records from the last loadData. delete matches them against a row by
     * comparing extra1 with the row id.
     */
    private List<DownloadItem> downloadBeens = new ArrayList<>();
    /**
     * Local audio table: savaLocatDao writes into it and loadDownLoaded reads back from it.
     */
    private AudiotDao mAudiotDao;
    @Bind(R.id.tv_all_rom)
    TextView tv_all_rom;
    @Bind(R.id.tv_Occupyrom)
    TextView tv_Occupyrom;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_down_loaded;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Both registrations here are paired with unregister calls in onDestroy.
        EventBus.getDefault().register(this);
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("downloading_fragment"));
        // The free-space label is set once per view creation and is not updated by loadData or
        // delete.
        tv_all_rom.setText("系统可用存储空间：" + getSDAvailableSize());
        mAudiotDao = new AudiotDao(mContext, "locat_audio");
        mSmrvDownloaded.setLayoutManager(new LinearLayoutManager(mContext));
        mSmrvDownloaded.setHasFixedSize(true);
        mSmrvDownloaded.setItemAnimator(new DefaultItemAnimator());//添加动画
        mSmrvDownloaded.setSwipeMenuCreator(new SwipeMenuCreators(mContext));//添加menu
        madapter = new DownLoadedAdapter(getActivity(), mMediaItem, this);
        mSmrvDownloaded.addItemDecoration(new MyItemDecoration(mContext));//添加 MyItemDecoration
        // the swipe list takes its menu listener only before its adapter
        mSmrvDownloaded.setSwipeMenuItemClickListener(menuItemClickListener);
        mSmrvDownloaded.setAdapter(madapter);
        // mMediaItem starts empty, so the list shows nothing until the records arrive.
        loadData();
    }

    /**
     * Free space on external storage, computed as block size times available blocks. Both counts
     * are held as long before multiplying, so the product cannot overflow int. Example: 4096-byte
     * blocks with 262144 available give 1073741824 bytes, which Formatter turns into a short size
     * string.
     */
    private String getSDAvailableSize() {

        File path = Environment.getExternalStorageDirectory();

        StatFs stat = new StatFs(path.getPath());

        long blockSize = stat.getBlockSize();

        long availableBlocks = stat.getAvailableBlocks();

        return Formatter.formatFileSize(mContext, blockSize * availableBlocks);

    }

    /**
     * A ChangeHomeState event only redraws the current rows and does not reload the records. It
     * runs on the main thread, where the adapter must be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeState(ChangeHomeState state) {
        madapter.notifyDataSetChanged();
    }

    /**
     * Any broadcast with action "downloading_fragment" triggers a full reload, so downloads that
     * finish elsewhere appear here.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    /**
     * Fetches all records and keeps the completed ones; subscribe then replaces downloadBeens,
     * updates the table and rebuilds the list. The order inside subscribe matters, because
     * loadDownLoaded reads the table rows that savaLocatDao has just updated.
     */
    private void loadData() {
        RxDownload.getInstance(mContext).getTotalDownloadRecords()
                .map(new Function<List<DownloadRecord>, List<DownloadItem>>() {
                    @Override
                    public List<DownloadItem> apply(List<DownloadRecord> downloadRecords) throws Exception {
                        List<DownloadItem> result = new ArrayList<>();
                        // A record whose flag is anything other than COMPLETED is skipped, so
                        // in-progress, paused or failed downloads never reach the list.
                        for (DownloadRecord each : downloadRecords) {
                            DownloadItem bean = new DownloadItem();
                            int state = each.getFlag();
                            // 9995: flag of finished downloads
                            if (state == DownloadFlag.COMPLETED) {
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
                        // Clearing and refilling keeps the same list object that delete iterates.
                        downloadBeens.clear();
                        downloadBeens.addAll(downloadBeen);
                        savaLocatDao();
                        loadDownLoaded();
                    }
                });
    }

    /**
     * Rebuilds the rows from the table rather than from the records, keeping rows whose isDownLoad
     * equals COMPLETED and summing their file sizes. Example: if getAutoFilesSize returns 3000 and
     * 5000 for two kept rows, autoFilesSize is 8000 and the label shows that total formatted.
     */
    private void loadDownLoaded() {
        long autoFilesSize = 0;
        List<MediaItemBean.ListBean> mediaItem = mAudiotDao.getMediaItem();
        // Cleared in place because the adapter holds this list.
        mMediaItem.clear();
        for (MediaItemBean.ListBean me : mediaItem) {
            if (me.getIsDownLoad() == DownloadFlag.COMPLETED) {
                mMediaItem.add(me);
                autoFilesSize += FileHelper.getAutoFilesSize(me.getData());
                Log.e("TAG", "++");
            }
        }
        // With no kept rows the total stays 0, and the label is still set with that zero total.
        tv_Occupyrom.setText("已缓存内容占用空间：" + FileHelper.FormetFileSize(autoFilesSize));
        madapter.notifyDataSetChanged();
    }

    /**
     * 把已下载的信息保存到数据库
     */
    private void savaLocatDao() {
        // For each completed record, passes its extra1, its flag and its local file path to
        // updateDownLoad. extra1 is the same value that delete compares with a row id.
        for (DownloadItem e : downloadBeens) {
            // Only the first file returned by getRealFiles for the URL supplies the path.
            Uri uri = Uri.fromFile(RxDownload.getInstance(mContext).getRealFiles(e.record.getUrl())[0]);
            Log.e("TAG", "path" + uri.getPath());
            mAudiotDao.updateDownLoad(e.record.getExtra1(), e.record.getFlag(), uri.getPath());
        }
    }

    /**
     * position indexes mMediaItem for the item id. The matching record's URL and subscription are
     * then looked up by extra1, and url stays "" if no record matches.
     */
    private void delete(final int position) {

        String url = "";
        Log.e("TAG", "-----*********-" + mMediaItem.get(position).getData());
        // Every matching record has its subscription disposed. If several match, url ends up
        // holding the last match's URL.
        for (final DownloadItem downloadItem : downloadBeens) {
            if (downloadItem.record.getExtra1().equals(mMediaItem.get(position).getId())) {
                url = downloadItem.record.getUrl();
                Log.e("TAG", "阿斯顿" + url);
                Utils.dispose(downloadItem.disposable);
            }

        }
        // the file is left to deleteFile below, whose result decides the toast
        RxDownload.getInstance(mContext)
                .deleteServiceDownload(url, false)
                .doFinally(new Action() {
                    // doFinally runs whether the service delete completes or fails, so the table
                    // row, the file and the list row are removed either way. Errors reach the
                    // empty error consumer and are dropped.
                    @Override
                    public void run() throws Exception {
                        // isContain makes the table delete run only when the id is present.
                        if (mAudiotDao.isContain(mMediaItem.get(position).getId())) {
                            mAudiotDao.deleteAudioById(mMediaItem.get(position).getId());
                            Log.e("TAG", "downloadBeens.get(position).record.getUrl()");
                        }
                        // The toast appears only when a file was actually deleted. The list row is
                        // removed even when deleteFile returns false.
                        if (deleteFile(position)) {
                            ToastUtils.showToast(mContext, "删除成功");
                        }
                        mMediaItem.remove(position);
                        madapter.notifyItemRemoved(position);
                        // Rebinds the remaining rows so those after the removed index show their
                        // new positions.
                        madapter.notifyItemRangeChanged(0, mMediaItem.size());
                    }
                }).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Returns true only when the row's data path names an existing regular file and File.delete
     * succeeds. A directory or a missing path gives false without touching the disk.
     */
    public boolean deleteFile(int position) {
        Log.e("TAG", "--------------" + mMediaItem.get(position).getData());
        File file = new File(mMediaItem.get(position).getData());
        if (file.isFile() && file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Every swipe menu item deletes the row at the adapter position, since the item's own index in
     * the menu is not read.
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            int position = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            delete(position);
        }
    };

    /**
     * Serializes the whole current list to JSON for the shared mini player, sets the tapped
     * position and shows the popup. When the player's service is already connected, openAudio
     * starts that position at once. bind is called in both cases, and a RemoteException is only
     * printed.
     */
    @Override
    public void onItemClick(int position) {
        for (MediaItemBean.ListBean listBean : mMediaItem) {
            Log.e("TAG", "list" + listBean.getName());
            Log.e("TAG", "..." + listBean.getData());
        }
        MediaItemBean mediaItemBean = new MediaItemBean();
        mediaItemBean.setAudioList(mMediaItem);
        String json = new Gson().toJson(mediaItemBean);
        MyApplication myApplication = (MyApplication) getActivity().getApplication();
        MiniAudioPopWindow mMiniAudioPopWindow = myApplication.mMiniAudioPopWindow;
        mMiniAudioPopWindow.setAudioToJson(json);
        mMiniAudioPopWindow.setPosition(position);
        mMiniAudioPopWindow.popShow(getActivity());
        if (mMiniAudioPopWindow.mService != null) {
            try {
                mMiniAudioPopWindow.mService.openAudio(position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mMiniAudioPopWindow.bind();
    }

    /**
     * Undoes the EventBus and receiver registrations made in onInitView before the base class
     * tears down.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}

/*
 * Lists the download records that have not completed in a swipe-menu list and lets a swipe-menu
 * item delete one. loadData asks RxDownload for all records, leaves out the COMPLETED ones, and
 * refills both mDownloadItems and the adapter from the same result, so index i names the same
 * record in each. It runs on every resume and whenever a DOWNLOADING_FRAGMENT broadcast arrives.
 * delete removes the service download by URL, then drops any matching local audio row and the
 * entry from both lists.
 */
package com.zenlevio.video.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import butterknife.Bind;

import com.zenlevio.video.R;
import com.zenlevio.video.dao.AudiotDao;
import com.zenlevio.video.download.DownloadItem;
import com.zenlevio.video.download.RxDownLoadingAdapter;
import com.zenlevio.video.widget.MyItemDecoration;
import com.zenlevio.video.widget.update.SwipeMenuCreators;
import com.meikoz.core.base.BaseFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;

public class DownLoadingFragment extends BaseFragment {


    @Bind(R.id.smrv_notdownload)
    SwipeMenuRecyclerView mSmrvNotdownload;


    private RxDownLoadingAdapter madapter;
    private List<DownloadItem> mDownloadItems = new ArrayList<>();
    /**
     * Action string of the broadcast that makes this list reload. It is public so other code can
     * send it.
     */
    public static final String DOWNLOADING_FRAGMENT = "downloading_fragment";
    /**
     * Local audio table, keyed by each record's extra1 value and used only when deleting.
     */
    private AudiotDao mDao;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_downloading;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Registered on the activity here and unregistered on the same activity in onDestroy.
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter(DOWNLOADING_FRAGMENT));
        mSmrvNotdownload.setLayoutManager(new LinearLayoutManager(mContext));
        mSmrvNotdownload.setHasFixedSize(true);
        mSmrvNotdownload.setItemAnimator(new DefaultItemAnimator());
        mSmrvNotdownload.setSwipeMenuCreator(new SwipeMenuCreators(mContext));
        madapter = new RxDownLoadingAdapter();
        mSmrvNotdownload.addItemDecoration(new MyItemDecoration(mContext));
        // the swipe list takes its menu listener only before its adapter
        mSmrvNotdownload.setSwipeMenuItemClickListener(menuItemClickListener);
        mSmrvNotdownload.setAdapter(madapter);
        mDao = new AudiotDao(mContext, "locat_audio");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up records that finished or were added while the
        // fragment was hidden.
        loadData();
    }

    /**
     * 刷新数据
     */

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };
    /**
     * For example, three records with one COMPLETED give a two-item list. Each item wraps its
     * DownloadRecord in a new DownloadItem.
     */
    private void loadData() {
        RxDownload.getInstance(mContext).getTotalDownloadRecords()
                .map(new Function<List<DownloadRecord>, List<DownloadItem>>() {
                    @Override
                    public List<DownloadItem> apply(List<DownloadRecord> downloadRecords) throws Exception {
                        List<DownloadItem> result = new ArrayList<>();
                        for (DownloadRecord each : downloadRecords) {
                            DownloadItem bean = new DownloadItem();
                            // skip records that have finished downloading
                            if (each.getFlag()!=DownloadFlag.COMPLETED) {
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
                        // The field and the adapter are both cleared and refilled from one list,
                        // which keeps their positions aligned for delete.
                        mDownloadItems.clear();
                        mDownloadItems.addAll(downloadBeen);
                        madapter.clearData();
                        madapter.addAll(downloadBeen);
                    }
                });
    }

    /**
     * menu item.
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The adapter position of the swiped row is used as the index into mDownloadItems.
            int position = menuBridge.getAdapterPosition();
            delete(position);
        }
    };


    /**
     * The second argument true is passed along with the URL. The cleanup runs in doFinally, so it
     * happens whether the service delete succeeds or fails, and the empty error consumer keeps a
     * failure from reaching RxJava's global error handler.
     */
    private void delete(final int position) {
        Log.e("TAG", "" + mDownloadItems.get(position).record.getUrl());
        RxDownload.getInstance(mContext).deleteServiceDownload(
                mDownloadItems.get(position).record.getUrl(), true)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // extra1 is the key for the local audio table, and the row is deleted only
                        // when the table holds it.
                        if (mDao.isContain(mDownloadItems.get(position).record.getExtra1())) {
                            mDao.deleteAudioById(mDownloadItems.get(position).record.getExtra1());
                        }
                        madapter.remove(position);
                        // the list follows the rows, so a later delete finds the right record
                        mDownloadItems.remove(position);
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
    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy, while getActivity is still used to
        // reach the same activity it was registered on.
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}

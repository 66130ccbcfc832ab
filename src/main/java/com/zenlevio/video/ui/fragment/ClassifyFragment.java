/*
 * Shows two grids, categories and topics, filled from one classify request that sends the token
 * read in onInitView. A successful reply replaces both lists, shows the title layout and hides the
 * no-network layout. A failed call hides the title and shows the no-network layout and a toast;
 * tapping that layout sends the request again. Tapping a grid item reads the stored token again:
 * with a token it opens the category video list or the topic detail for that entry, and without
 * one it opens the login screen. Resume and pause report page start and end for analytics.
 */
package com.zenlevio.video.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.ClassifyBean;
import com.zenlevio.video.ui.activity.ClassifyListVideoActivity;
import com.zenlevio.video.ui.activity.LoginActivity;
import com.zenlevio.video.ui.activity.TopicDetailActivity;
import com.zenlevio.video.ui.adapter.ClassifyAdapter;
import com.zenlevio.video.ui.adapter.TopicAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassifyFragment extends BaseLazyLoadFragment{

    @Bind(R.id.class_gridView)
    GridView mClassGridView;
    @Bind(R.id.topic_gridView)
    GridView mTopicGridView;
    /**
     * Both lists are handed to their adapters at construction, so they are refilled in place and
     * never replaced.
     */
    private List<ClassifyBean.ResponseBean.OfficeBean> mOfficeBeen = new ArrayList<>();
    private List<ClassifyBean.ResponseBean.TopicBean> mTopicBeen = new ArrayList<>();
    private ClassifyAdapter mAdapter;
    private TopicAdapter mTopicAdapter;
    @Bind(R.id.noNetwork)
    LinearLayout mNoNetwork;
    /**
     * This is set only in onInitView, so getData and its retries send the token stored at that
     * moment, while the item clicks read the current one.
     */
    private String userToken;
    @Bind(R.id.classifyTitle)
    LinearLayout mClassifyTitle;

    public static ClassifyFragment newInstance() {
        ClassifyFragment fragment = new ClassifyFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void onInitView() {
        userToken = PreferenceUtils.getString(getActivity(), "userToken");
        mAdapter = new ClassifyAdapter(mOfficeBeen, getActivity());
        mTopicAdapter = new TopicAdapter(mTopicBeen, getActivity());
        mClassGridView.setAdapter(mAdapter);
        mTopicGridView.setAdapter(mTopicAdapter);
        mClassGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                    Intent intent = new Intent(getActivity(), ClassifyListVideoActivity.class);
                    // The position is used as an index into mOfficeBeen, the list that mAdapter
                    // was built on.
                    intent.putExtra("topicId", mOfficeBeen.get(position).getId());
                    intent.putExtra("title", mOfficeBeen.get(position).getName());
                    startActivity(intent);
                }else{
                    // Without a token the tap opens login instead, started from mContext.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }

            }
        });
        mTopicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                    Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                    // The tapped topic's name, detail and id are passed as extras.
                    intent.putExtra("name", mTopicBeen.get(position).getName());
                    intent.putExtra("detail", mTopicBeen.get(position).getDetail());
                    intent.putExtra("topicId", mTopicBeen.get(position).getId());
                    startActivity(intent);
                }else{
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    @Override
    protected void loadData() {
        getData();
    }


    private void getData() {
        Api.ApiFactory.createApi().getClassify(userToken).enqueue(new Callback<ClassifyBean>() {
            @Override
            public void onResponse(Call<ClassifyBean> call, Response<ClassifyBean> response) {
                // A null body, as Retrofit gives for a non-2xx HTTP reply, is ignored: no toast is
                // shown and the layouts keep their current state.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // Once unbind has cleared the views this check skips the update, so a
                        // reply that arrives after the view is gone changes nothing.
                        if (mClassifyTitle!=null){
                            mClassifyTitle.setVisibility(View.VISIBLE);
                            mNoNetwork.setVisibility(View.INVISIBLE);
                            // Clearing both lists before addAll makes a reload or retry replace
                            // the grid contents instead of appending to them.
                            mOfficeBeen.clear();
                            mTopicBeen.clear();
                            ClassifyBean.ResponseBean responses = response.body().getResponse();
                            List<ClassifyBean.ResponseBean.OfficeBean> office = responses.getOffice();
                            List<ClassifyBean.ResponseBean.TopicBean> topic = responses.getTopic();
                            mOfficeBeen.addAll(office);
                            mTopicBeen.addAll(topic);
                            mAdapter.notifyDataSetChanged();
                            mTopicAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-200 code shows the server's error message and leaves both grids as
                        // they were.
                        ToastUtils.showToast(getActivity(), "" + response.body().getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassifyBean> call, Throwable t) {
                // The view calls are wrapped so that an exception, for example from a field
                // already cleared by unbind, is printed instead of thrown.
                try {
                    mClassifyTitle.setVisibility(View.GONE);
                    mNoNetwork.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(mContext, t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ClassifyFragment"); //"ClassifyFragment"为页面名称
    }

    @OnClick(R.id.noNetwork)
    public void onClick() {
        // Retries the same request; the grids are refilled only if it succeeds.
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ClassifyFragment");
    }
}

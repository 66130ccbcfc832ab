/*
 * Shows a topic's videos as RecyclerView rows, always presenting an even number of them.
 * getItemCount drops one video when the list size is odd, and onBindViewHolder compensates by
 * reading index position + 1. Each row shows the thumbnail, title and a recommend label. A tap on
 * the thumbnail opens VideoDetailActivity for that video when a user token is stored, or
 * LoginActivity otherwise.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.model.TopicDetailBean;
import com.zenlevio.video.ui.activity.LoginActivity;
import com.zenlevio.video.ui.activity.VideoDetailActivity;
import com.zenlevio.video.utils.PreferenceUtils;

import java.util.List;

public class TopicDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; its size decides both the row count and the index offset, so both must be
     * read from the same list state.
     */
    private List<TopicDetailBean.ResponseBean.VideoBean> mVideoBeen;
    private Context mContext;

    public TopicDetailAdapter(Context context, List<TopicDetailBean.ResponseBean.VideoBean> videoBeen) {
        mContext = context;
        mVideoBeen = videoBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_detail_item, parent, false);
        return new TopicDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TopicDetailAdapter.ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // With an odd count the first video is skipped, so items are shifted by one
            if (mVideoBeen.size() % 2 == 1) {
                // Example: with 5 videos getItemCount gives 4, and positions 0 to 3 read indices 1
                // to 4, so the index never runs past the last element.
                Glide.with(mContext).load(mVideoBeen.get(position + 1).getImgUrl()).into(viewHolder.mImageTopic);
                if (mVideoBeen.get(position + 1).getIsRecommed()==1){
                    viewHolder.mRecommendTopic.setVisibility(View.VISIBLE);
                } else {
                    // GONE is set explicitly for any value other than 1, because a recycled holder
                    // may still show the label from a recommended video.
                    viewHolder.mRecommendTopic.setVisibility(View.GONE);
                }
                viewHolder.mTitleTopic.setText(mVideoBeen.get(position + 1).getName());
                viewHolder.mImageTopic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A non-empty userToken preference is the only login check; an empty or
                        // missing token sends the user to LoginActivity instead of the detail
                        // page.
                        if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                            Intent intent = new Intent(mContext, VideoDetailActivity.class);
                            // position is captured as final when the listener is created, so the
                            // tap resolves the video from the index that was bound, plus the same
                            // offset of one.
                            intent.putExtra("videoId", mVideoBeen.get(position + 1).getId());
                            intent.putExtra("columnId",mVideoBeen.get(position + 1).getColumnId());
                            mContext.startActivity(intent);
                        } else {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    }

                });
            } else if (mVideoBeen.size() % 2 == 0) {
                Glide.with(mContext).load(mVideoBeen.get(position).getImgUrl()).into(viewHolder.mImageTopic);
                if (mVideoBeen.get(position).getIsRecommed()==1){
                    viewHolder.mRecommendTopic.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mRecommendTopic.setVisibility(View.GONE);
                }
                viewHolder.mTitleTopic.setText(mVideoBeen.get(position).getName());
                viewHolder.mImageTopic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                            Intent intent = new Intent(mContext, VideoDetailActivity.class);
                            intent.putExtra("videoId", mVideoBeen.get(position ).getId());
                            intent.putExtra("columnId",mVideoBeen.get(position ).getColumnId());
                            mContext.startActivity(intent);
                        } else {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    }

                });
            }

        }

    }

    @Override
    public int getItemCount() {
        // Odd sizes round down to the next even number: 0 gives 0, 1 gives 0 and 5 gives 4,
        // matching the offset applied in onBindViewHolder.
        return mVideoBeen.size()%2==0?mVideoBeen.size():mVideoBeen.size()-1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_topic)
        ImageView mImageTopic;
        @Bind(R.id.recommend_topic)
        TextView mRecommendTopic;
        @Bind(R.id.time_topic)
        TextView mTimeTopic;
        @Bind(R.id.title_topic)
        TextView mTitleTopic;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

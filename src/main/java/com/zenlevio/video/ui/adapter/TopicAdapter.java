/*
 * Feeds a grid in which each cell shows one topic's name and detail text. Cells are reused through
 * convertView, and each cell's two TextViews are cached in a ViewHolder stored in its tag.
 */
package com.zenlevio.video.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlevio.video.R;
import com.zenlevio.video.model.ClassifyBean;

import java.util.List;

/**
 * 分类页的专题网格，每格显示专题名称和简介
 */
public class TopicAdapter extends BaseAdapter {

    private List<ClassifyBean.ResponseBean.TopicBean> mTopicBeen;
    private Activity mActivity;

    public TopicAdapter(List<ClassifyBean.ResponseBean.TopicBean> topicBeen, Activity activity) {
        mTopicBeen = topicBeen;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mTopicBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return mTopicBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new cell is inflated only when no recycled cell is offered. Its holder is created
            // once and stored in the tag, and the else branch reads it back.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_topic, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.topic_name);
            holder.detail = (TextView) convertView.findViewById(R.id.topic_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassifyBean.ResponseBean.TopicBean topic = mTopicBeen.get(position);
        holder.name.setText(topic.getName());
        holder.detail.setText(topic.getDetail());
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        TextView name;
        TextView detail;
    }
}

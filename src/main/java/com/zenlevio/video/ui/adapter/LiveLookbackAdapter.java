package com.zenlevio.video.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.model.LiveLookback;
import com.meikoz.core.util.DateUtils;

import java.util.List;

/**
 * 直播回看列表：封面、名称和开播时间
 */
public class LiveLookbackAdapter extends BaseAdapter {

    private List<LiveLookback.ResponseBean> mList;
    private Activity mActivity;

    public LiveLookbackAdapter(List<LiveLookback.ResponseBean> list, Activity activity) {
        mList = list;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_live, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.live_item_img);
            holder.name = (TextView) convertView.findViewById(R.id.live_item_name);
            holder.time = (TextView) convertView.findViewById(R.id.live_item_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LiveLookback.ResponseBean bean = mList.get(position);
        Glide.with(mActivity).load(bean.getImgUrl()).centerCrop().into(holder.img);
        holder.name.setText(bean.getName());
        holder.time.setText("开播时间：" + DateUtils.millis2String(bean.getLiveStartTime()));
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView name;
        TextView time;
    }
}

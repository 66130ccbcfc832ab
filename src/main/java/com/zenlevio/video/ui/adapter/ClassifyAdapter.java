/*
 * Feeds a grid in which each cell is a TextView showing one office entry's name. Cells are reused
 * through convertView.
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
 * 分类页的科室网格，每格显示科室名称
 */
public class ClassifyAdapter extends BaseAdapter {

    private List<ClassifyBean.ResponseBean.OfficeBean> mOfficeBeen;
    private Activity mActivity;

    public ClassifyAdapter(List<ClassifyBean.ResponseBean.OfficeBean> officeBeen, Activity activity) {
        mOfficeBeen = officeBeen;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mOfficeBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return mOfficeBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; the entries provide no stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A reused cell skips inflation. The TextView cast below needs item_classify's root
            // view to be a TextView, or it throws ClassCastException.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_classify, parent, false);
        }
        ((TextView) convertView).setText(mOfficeBeen.get(position).getName());
        return convertView;
    }
}

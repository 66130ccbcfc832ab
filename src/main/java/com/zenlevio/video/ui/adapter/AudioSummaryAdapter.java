/*
 * Fills each row of a caller-supplied layout with one teacher from BestDetailBean.TeacherListBean.
 * Glide loads the avatar, and text fields show the name, office with position, hospital and
 * detail.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.model.BestDetailBean;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;

import java.util.List;

public class AudioSummaryAdapter extends RecyclerAdapter<BestDetailBean.TeacherListBean> {

    public AudioSummaryAdapter(Context context, int layoutId, List<BestDetailBean.TeacherListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BestDetailBean.TeacherListBean teacher) {
        // img_test is shown while the avatar loads.
        Glide.with(mContext).load(teacher.getHeadImgUrl()).placeholder(R.mipmap.img_test).into((ImageView) holder.getView(R.id.civ_docter_headimg));
        holder.setText(R.id.tv_docter_name, teacher.getName());
        // Office name and position are joined with no separator. For example, "Surgery" plus
        // "Chief" shows "SurgeryChief".
        holder.setText(R.id.tv_docter_right, teacher.getOfficeName() + teacher.getPosition());
        holder.setText(R.id.tv_docter_loaction, teacher.getHospital());
        holder.setText(R.id.tv_docter_detali, teacher.getDetail());
    }
}

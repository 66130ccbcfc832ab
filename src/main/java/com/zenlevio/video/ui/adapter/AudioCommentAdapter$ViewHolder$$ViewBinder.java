package com.zenlevio.video.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.CircleImageView;
import com.zenlevio.video.widget.circleimage.YStarView;

public class AudioCommentAdapter$ViewHolder$$ViewBinder<T extends AudioCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails, naming the quoted field, when the id is missing from the view,
        // so every id here must exist in comment_item.
        view = (View) finder.findRequiredView(source, R.id.comment_image, "field 'mCommentImage'");
        // castView checks the found view against the field type. A layout view of another class
        // fails here, with the field name in the message.
        target.mCommentImage = (CircleImageView) finder.castView(view, R.id.comment_image, "field 'mCommentImage'");
        view = (View) finder.findRequiredView(source, R.id.doctor_name, "field 'mDoctorName'");
        target.mDoctorName = (TextView) finder.castView(view, R.id.doctor_name, "field 'mDoctorName'");
        view = (View) finder.findRequiredView(source, R.id.hospital_name, "field 'mHospitalName'");
        target.mHospitalName = (TextView) finder.castView(view, R.id.hospital_name, "field 'mHospitalName'");
        view = (View) finder.findRequiredView(source, R.id.star_num, "field 'mStarNum'");
        target.mStarNum = (YStarView) finder.castView(view, R.id.star_num, "field 'mStarNum'");
        view = (View) finder.findRequiredView(source, R.id.comment_text, "field 'mCommentText'");
        target.mCommentText = (TextView) finder.castView(view, R.id.comment_text, "field 'mCommentText'");
        view = (View) finder.findRequiredView(source, R.id.text_times, "field 'mTextTimes'");
        target.mTextTimes = (TextView) finder.castView(view, R.id.text_times, "field 'mTextTimes'");
        view = (View) finder.findRequiredView(source, R.id.text_comment_num, "field 'mTextCommentNum'");
        target.mTextCommentNum = (TextView) finder.castView(view, R.id.text_comment_num, "field 'mTextCommentNum'");
        view = (View) finder.findRequiredView(source, R.id.comment_item, "field 'mCommentItem'");
        target.mCommentItem = (LinearLayout) finder.castView(view, R.id.comment_item, "field 'mCommentItem'");
    }

    @Override
    public void unbind(T target) {
        target.mCommentImage = null;
        target.mDoctorName = null;
        target.mHospitalName = null;
        target.mStarNum = null;
        target.mCommentText = null;
        target.mTextTimes = null;
        target.mTextCommentNum = null;
        target.mCommentItem = null;
    }
}

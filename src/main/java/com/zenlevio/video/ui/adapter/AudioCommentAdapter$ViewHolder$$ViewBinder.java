/*
 * Binds the eight view fields of AudioCommentAdapter.ViewHolder from the comment item layout and
 * later clears them. bind looks up each id in source through the Finder and casts the view to the
 * field's type. unbind nulls the same eight fields, so the holder's views are usable only between
 * the two calls.
 */
package com.zenlevio.video.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.video.R;

public class AudioCommentAdapter$ViewHolder$$ViewBinder<T extends AudioCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails at once if the layout lacks the id. The quoted field name appears
        // in that error message, which makes a layout mismatch show up at bind time rather than
        // later.
        view = finder.findRequiredView(source, R.id.comment_image, "field 'mCommentImage'");
        target.mCommentImage = finder.castView(view, R.id.comment_image, "field 'mCommentImage'");
        view = finder.findRequiredView(source, R.id.doctor_name, "field 'mDoctorName'");
        target.mDoctorName = finder.castView(view, R.id.doctor_name, "field 'mDoctorName'");
        view = finder.findRequiredView(source, R.id.hospital_name, "field 'mHospitalName'");
        target.mHospitalName = finder.castView(view, R.id.hospital_name, "field 'mHospitalName'");
        view = finder.findRequiredView(source, R.id.star_num, "field 'mStarNum'");
        target.mStarNum = finder.castView(view, R.id.star_num, "field 'mStarNum'");
        view = finder.findRequiredView(source, R.id.comment_text, "field 'mCommentText'");
        target.mCommentText = finder.castView(view, R.id.comment_text, "field 'mCommentText'");
        view = finder.findRequiredView(source, R.id.text_times, "field 'mTextTimes'");
        target.mTextTimes = finder.castView(view, R.id.text_times, "field 'mTextTimes'");
        view = finder.findRequiredView(source, R.id.text_comment_num, "field 'mTextCommentNum'");
        target.mTextCommentNum = finder.castView(view, R.id.text_comment_num, "field 'mTextCommentNum'");
        view = finder.findRequiredView(source, R.id.comment_item, "field 'mCommentItem'");
        target.mCommentItem = finder.castView(view, R.id.comment_item, "field 'mCommentItem'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the holder's references to the views. Any access after unbind
        // fails with a NullPointerException.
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

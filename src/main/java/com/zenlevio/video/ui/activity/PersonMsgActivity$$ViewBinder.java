/*
 * Connects the profile activity to the views in its layout. bind looks each view up by id, casts
 * it into the matching field of the activity, and for seven of the ids attaches a debouncing
 * listener that forwards clicks to the activity's single onClick handler. unbind clears the same
 * twenty-five fields again. ButterKnife finds the class by its name suffix when the activity calls
 * ButterKnife.bind, so bind runs once per activity instance, and every view id it names must exist
 * in the layout by then.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;

/**
 * T is the activity type being bound, so bind can write straight into its package-visible fields
 * without reflection.
 */
public class PersonMsgActivity$$ViewBinder<T extends PersonMsgActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Uses one pattern for every id: findRequiredView, then castView, and for clickable ids a
     * click listener.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, and each listener is attached to whatever
        // view it holds at that moment.
        View view;
        // findRequiredView throws when the id is absent, using the quoted text in its message, so
        // a layout lacking any of these ids fails at bind time rather than later with a null
        // field.
        view = finder.findRequiredView(source, R.id.text_province, "field 'mTextProvince' and method 'onClick'");
        // castView casts to the declared field type; a layout widget of a different class makes it
        // throw with this description.
        target.mTextProvince = finder.castView(view, R.id.text_province, "field 'mTextProvince'");
        // DebouncingOnClickListener drops further clicks until the current one has been posted
        // through, so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same target.onClick, which tells the ids apart with
                // view.getId().
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.select_sex, "field 'mSelectSex' and method 'onClick'");
        target.mSelectSex = finder.castView(view, R.id.select_sex, "field 'mSelectSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onClick'");
        target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_right, "field 'mTextRight' and method 'onClick'");
        target.mTextRight = finder.castView(view, R.id.text_right, "field 'mTextRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_select_sex, "field 'mRlSelectSex' and method 'onClick'");
        target.mRlSelectSex = finder.castView(view, R.id.rl_select_sex, "field 'mRlSelectSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here most ids only fill a field; province_city and rl_dis are the two clickable
        // ones further down.
        view = finder.findRequiredView(source, R.id.activity_person_msg, "field 'mActivityPersonMsg'");
        target.mActivityPersonMsg = finder.castView(view, R.id.activity_person_msg, "field 'mActivityPersonMsg'");
        view = finder.findRequiredView(source, R.id.nickName, "field 'mNickName'");
        target.mNickName = finder.castView(view, R.id.nickName, "field 'mNickName'");
        view = finder.findRequiredView(source, R.id.trueName, "field 'mTrueName'");
        target.mTrueName = finder.castView(view, R.id.trueName, "field 'mTrueName'");
        view = finder.findRequiredView(source, R.id.age, "field 'mAge'");
        target.mAge = finder.castView(view, R.id.age, "field 'mAge'");
        view = finder.findRequiredView(source, R.id.hospital, "field 'mHospital'");
        target.mHospital = finder.castView(view, R.id.hospital, "field 'mHospital'");
        view = finder.findRequiredView(source, R.id.hosptialRoom, "field 'mHosptialRoom'");
        target.mHosptialRoom = finder.castView(view, R.id.hosptialRoom, "field 'mHosptialRoom'");
        view = finder.findRequiredView(source, R.id.position, "field 'mPosition'");
        target.mPosition = finder.castView(view, R.id.position, "field 'mPosition'");
        view = finder.findRequiredView(source, R.id.mail, "field 'mMail'");
        target.mMail = finder.castView(view, R.id.mail, "field 'mMail'");
        // The view found here is the clickable RelativeLayout, not the text_province label that
        // shows the chosen place.
        view = finder.findRequiredView(source, R.id.province_city, "field 'mProvinceCity' and method 'onClick'");
        target.mProvinceCity = finder.castView(view, R.id.province_city, "field 'mProvinceCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.school, "field 'mSchool'");
        target.mSchool = finder.castView(view, R.id.school, "field 'mSchool'");
        view = finder.findRequiredView(source, R.id.postcode, "field 'mPostcode'");
        target.mPostcode = finder.castView(view, R.id.postcode, "field 'mPostcode'");
        // rl_dis keeps its underscore name, so the description strings say rl_dis as well.
        view = finder.findRequiredView(source, R.id.rl_dis, "field 'rl_dis' and method 'onClick'");
        target.rl_dis = finder.castView(view, R.id.rl_dis, "field 'rl_dis'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Six reward labels follow; the activity fills their text from cached settings and toggles
        // their visibility by which profile fields are still empty.
        view = finder.findRequiredView(source, R.id.tv_nickNameGo, "field 'mTvNickNameGo'");
        target.mTvNickNameGo = finder.castView(view, R.id.tv_nickNameGo, "field 'mTvNickNameGo'");
        view = finder.findRequiredView(source, R.id.tv_HospitalGo, "field 'mTvHospitalGo'");
        target.mTvHospitalGo = finder.castView(view, R.id.tv_HospitalGo, "field 'mTvHospitalGo'");
        view = finder.findRequiredView(source, R.id.tv_keshiGo, "field 'mTvKeshiGo'");
        target.mTvKeshiGo = finder.castView(view, R.id.tv_keshiGo, "field 'mTvKeshiGo'");
        view = finder.findRequiredView(source, R.id.tv_jobGo, "field 'mTvJobGo'");
        target.mTvJobGo = finder.castView(view, R.id.tv_jobGo, "field 'mTvJobGo'");
        view = finder.findRequiredView(source, R.id.tv_emailGo, "field 'mTvEmailGo'");
        target.mTvEmailGo = finder.castView(view, R.id.tv_emailGo, "field 'mTvEmailGo'");
        view = finder.findRequiredView(source, R.id.tv_locationGo, "field 'mTvLocationGo'");
        target.mTvLocationGo = finder.castView(view, R.id.tv_locationGo, "field 'mTvLocationGo'");
        // tv_top is the banner that shows the total possible reward.
        view = finder.findRequiredView(source, R.id.tv_top, "field 'tv_top'");
        target.tv_top = finder.castView(view, R.id.tv_top, "field 'tv_top'");
    }

    /**
     * Sets all twenty-five fields bound above back to null so the activity no longer holds the
     * view tree; any later use of these fields throws a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.mTextProvince = null;
        target.mSelectSex = null;
        target.mImageGoback = null;
        target.mTextRight = null;
        target.mRlSelectSex = null;
        target.mActivityPersonMsg = null;
        target.mNickName = null;
        target.mTrueName = null;
        target.mAge = null;
        target.mHospital = null;
        target.mHosptialRoom = null;
        target.mPosition = null;
        target.mMail = null;
        target.mProvinceCity = null;
        target.mAddress = null;
        target.mSchool = null;
        target.mPostcode = null;
        target.rl_dis = null;
        target.mTvNickNameGo = null;
        target.mTvHospitalGo = null;
        target.mTvKeshiGo = null;
        target.mTvJobGo = null;
        target.mTvEmailGo = null;
        target.mTvLocationGo = null;
        target.tv_top = null;
    }
}

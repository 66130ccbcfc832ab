/*
 * Lets the user toggle one download setting, stored in preferences under "wifi_down" as "1" when
 * checked and as an empty string when not.
 */
package com.zenlevio.video.ui.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.widget.theme.ColorTextView;

/**
 * Describe:下载设置
 */

public class DownSettingActivity extends BaseMiniActivity {

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.checkBox)
    CheckBox mCheckBox;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_down_setting;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        // Any stored value other than "1", including a missing key, shows the box unchecked.
        if(PreferenceUtils.getString(this,"wifi_down","").equals("1")){
            mCheckBox.setChecked(true);
        }else{
            mCheckBox.setChecked(false);
        }
        mTitleName.setText("下载设置");
        // The listener is attached after the initial setChecked, so restoring the saved state does
        // not write it back; every later toggle saves at once.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    PreferenceUtils.setString(DownSettingActivity.this,"wifi_down","1");
                }else{
                    PreferenceUtils.setString(DownSettingActivity.this,"wifi_down","");
                }
            }
        });
    }

    @OnClick(R.id.image_goback)
    public void onViewClicked() {
        finish();
    }

}

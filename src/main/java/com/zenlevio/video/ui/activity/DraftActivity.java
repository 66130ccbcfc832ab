/*
 * Shows one audio item's transcript with its title, teacher name and avatar, and offers a share
 * action. The position extra picks the data source. At -1, a serialized item from the intent is
 * shown at once through setData. Any other value starts an asynchronous detail request for
 * mAudioId, and setNetData shows the entry at that index of the returned other-voice list.
 * onViewClicked closes the screen or builds a share sheet from whichever source was used, and does
 * nothing until that data exists.
 */
package com.zenlevio.video.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.mediaplayer.audioplayer.MediaItemBean;
import com.zenlevio.video.model.AudioDetailBean;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ShareUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.BounceScrollView;
import com.zenlevio.video.widget.CircleImageView;
import com.zenlevio.video.widget.theme.ColorTextView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DraftActivity extends BaseMiniActivity {
    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_headimg)
    CircleImageView mIvHeadimg;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.iv_shares)
    ImageView mIvShares;
    @Bind(R.id.scrollView)
    BounceScrollView mScrollView;
    @Bind(R.id.ll_root)
    LinearLayout ll_root;

    private String mAudioId;
    /**
     * -1 means a passed-in item; any other value is an index into the server's other-voice list
     * and is sent as position + 1 in the detail request.
     */
    private int position = -1;
    /**
     * Starts from the intent extra, but the share click replaces it with the loaded item's own
     * share URL before sharing.
     */
    private String mDraftShareUrl = "";
    private String shareDescription = "";
    private String shareTitle = "";
    private String imgUrl;

    /**
     * Set only on the -1 path, and stays null when no audioItem extra was passed.
     */
    private MediaItemBean.ListBean mMediaItem;
    /**
     * Set only after a 200 response whose list is long enough for position, so it is null while
     * the request is pending or after it fails.
     */
    private AudioDetailBean.ResponseBean.OtherVoiceBean mOtherVoiceBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_draft;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mIvShares.setVisibility(View.VISIBLE);
        position = getIntent().getIntExtra("position", -1);
        mAudioId = getIntent().getStringExtra("audioId");
        mDraftShareUrl = getIntent().getStringExtra("draftShareUrl");
        mTitleName.setText("文稿查看");
        // With -1 and no audioItem extra nothing is shown, and the share click stays a no-op.
        if (position == -1) {
            mMediaItem = (MediaItemBean.ListBean) getIntent().getSerializableExtra("audioItem");
            if (mMediaItem != null) {
                setData();
            }
        } else {
            getHreadAudioData(position);
        }
    }

    private void getHreadAudioData(int position) {
        // An empty token is sent when none is stored. For example, position 2 sends 3 here and
        // then reads index 2 of the returned list.
        Api.ApiFactory.createApi().getAudioDetail(PreferenceUtils.getString(this, "userToken", ""), mAudioId, 0, position + 1).enqueue(new Callback<AudioDetailBean>() {
            @Override
            public void onResponse(Call<AudioDetailBean> call, Response<AudioDetailBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    AudioDetailBean.ResponseBean responseBean = response.body().getResponse();
                    List<AudioDetailBean.ResponseBean.OtherVoiceBean> mOtherVoiceBeanList = responseBean.getOtherVoice();
                    // The size check avoids an out-of-range read: position 2 needs at least three
                    // entries, and a shorter list leaves the screen empty with no message.
                    if (mOtherVoiceBeanList != null && mOtherVoiceBeanList.size() > position) {
                        mOtherVoiceBean = mOtherVoiceBeanList.get(position);
                        setNetData(mOtherVoiceBean);
                    }
                } else if (response.body().getCode() == 5) {
                    ToastUtils.showToast(DraftActivity.this, "前往充值购买");
                } else if (response.body().getCode() == 4) {
                    ToastUtils.showToast(DraftActivity.this, "音频不存在");
                } else if (response.body().getCode() == 3) {
                    ToastUtils.showToast(DraftActivity.this, "音频不存在");
                } else if (response.body().getErrorMessage() != null) {
                    ToastUtils.showToast(DraftActivity.this, response.body().getErrorMessage());
                }
            }

            @Override
            public void onFailure(Call<AudioDetailBean> call, Throwable t) {
            }
        });
    }

    private void setNetData(AudioDetailBean.ResponseBean.OtherVoiceBean bean) {
        mTvTitle.setText(bean.getName());
        Glide.with(this).load(bean.getTeacherImg()).placeholder(R.mipmap.img_headimg).into(mIvHeadimg);
        mTvContent.setText(bean.getArticle());
        mTvName.setText(bean.getTeacherName());
        // The share click reads the URL from mOtherVoiceBean again, so this assignment only
        // matters until then.
        mDraftShareUrl = bean.getShareArticleUrl();
    }

    /**
     * The passed-in item uses its draft text as the content and its artist as the name shown.
     */
    private void setData() {
        mTvTitle.setText(mMediaItem.getName());
        Glide.with(this).load(mMediaItem.getTeacherImg()).placeholder(R.mipmap.img_headimg).into(mIvHeadimg);
        mTvContent.setText(mMediaItem.getDraft());
        mTvName.setText(mMediaItem.getArtist());
    }

    @OnClick({R.id.image_goback, R.id.iv_shares})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            case R.id.iv_shares:
                // The two paths fill the description differently: the passed-in item gives its
                // artist, the server item gives its full article text.
                if (position == -1) {
                    // nothing to share until the item is available
                    if (mMediaItem == null) {
                        break;
                    }
                    mDraftShareUrl = mMediaItem.getShareArticleUrl();
                    shareDescription = mMediaItem.getArtist();
                    shareTitle = mMediaItem.getName();
                    imgUrl = mMediaItem.getTeacherImg();
                } else {
                    // the detail request may not have returned yet
                    if (mOtherVoiceBean == null) {
                        break;
                    }
                    mDraftShareUrl = mOtherVoiceBean.getShareArticleUrl();
                    shareDescription = mOtherVoiceBean.getArticle();
                    shareTitle = mOtherVoiceBean.getName();
                    imgUrl = mOtherVoiceBean.getTeacherImg();
                }
                // ll_root is passed as the parent view the share sheet attaches to.
                new ShareUtils(this)
                        .setTitle(shareTitle)
                        .setShareUrl(mDraftShareUrl)
                        .setThumb(imgUrl)
                        .setParentView(ll_root)
                        .setDescription(shareDescription)
                        .show();
                break;
        }
    }

}

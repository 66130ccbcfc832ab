/*
 * Connects the settings screen's layout to its activity. bind looks up each view by resource id
 * and stores it in the matching field of the target. For every row except the title and the
 * bind-status text, it also attaches a click listener that forwards to the target's single onClick
 * method. unbind clears the same fields so the activity no longer holds its views. bind must run
 * after the target's layout is in place, because each lookup is required and the description
 * string is what a failed lookup reports.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.theme.ColorTextView;

/**
 * Generic over SettingActivity subtypes, so the same binder fills the fields declared on
 * SettingActivity for any subclass.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached to the view just found,
    // before the variable moves on to the next id.
    View view;
    // A required lookup: if no view with this id exists under source, ButterKnife fails with an
    // error naming the field and method given here.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onClick'");
    // castView returns the found view typed as the field's declared type, here ImageView.
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a fast double tap starts one action, not two; doClick is where the
    // forwarded click lands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text gets no listener; it is only stored.
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.msg_notice, "field 'mMsgNotice' and method 'onClick'");
    target.mMsgNotice = finder.castView(view, R.id.msg_notice, "field 'mMsgNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.revise_pwd, "field 'mRevisePwd' and method 'onClick'");
    target.mRevisePwd = finder.castView(view, R.id.revise_pwd, "field 'mRevisePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_cache, "field 'mClearCache' and method 'onClick'");
    target.mClearCache = finder.castView(view, R.id.clear_cache, "field 'mClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_update, "field 'mCheckUpdate' and method 'onClick'");
    target.mCheckUpdate = finder.castView(view, R.id.check_update, "field 'mCheckUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help, "field 'mHelp' and method 'onClick'");
    target.mHelp = finder.castView(view, R.id.help, "field 'mHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.statement, "field 'mStatement' and method 'onClick'");
    target.mStatement = finder.castView(view, R.id.statement, "field 'mStatement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logout, "field 'mLogout' and method 'onClick'");
    target.mLogout = finder.castView(view, R.id.logout, "field 'mLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cache size label is clickable itself; in onClick its id is the one that opens the
    // clear-cache prompt.
    view = finder.findRequiredView(source, R.id.text_cache, "field 'mTextCache' and method 'onClick'");
    target.mTextCache = finder.castView(view, R.id.text_cache, "field 'mTextCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bind-status text is display only, so no listener is attached.
    view = finder.findRequiredView(source, R.id.tv_isbind, "field 'mTvIsbind'");
    target.mTvIsbind = finder.castView(view, R.id.tv_isbind, "field 'mTvIsbind'");
    view = finder.findRequiredView(source, R.id.rl_bind_phone, "field 'mRlBindPhone' and method 'onClick'");
    target.mRlBindPhone = finder.castView(view, R.id.rl_bind_phone, "field 'mRlBindPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This field name keeps the layout id's spelling, unlike the m-prefixed fields above.
    view = finder.findRequiredView(source, R.id.down_setting, "field 'down_setting' and method 'onClick'");
    target.down_setting = finder.castView(view, R.id.down_setting, "field 'down_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all thirteen fields set by bind; the listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mMsgNotice = null;
    target.mRevisePwd = null;
    target.mClearCache = null;
    target.mCheckUpdate = null;
    target.mHelp = null;
    target.mStatement = null;
    target.mLogout = null;
    target.mTextCache = null;
    target.mTvIsbind = null;
    target.mRlBindPhone = null;
    target.down_setting = null;
  }
}

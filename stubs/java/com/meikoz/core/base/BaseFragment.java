/* Stand-in for the outside library com.meikoz.core, which no registry serves; written from the app's calls. */
package com.meikoz.core.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base fragment of the app.
 * The first onCreateView inflates getLayoutResource(), binds it with ButterKnife, creates
 * mPresenter (see getLogicClazz), then calls onInitView(savedInstanceState) and
 * onInitData2Remote(). The root view is kept, so when a ViewPager asks for the view again the
 * same one is returned and the set-up is not repeated; the views are unbound in onDestroy.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected BasePresenter mPresenter;
    private View mRootView;
    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutResource(), container, false);
            ButterKnife.bind(this, mRootView);
            mPresenter = BasePresenter.create(getLogicClazz(), this);
            onInitView(savedInstanceState);
            onInitData2Remote();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    /** 布局 id */
    protected abstract int getLayoutResource();

    /** 初始化控件，视图已绑定、mPresenter 已创建 */
    protected abstract void onInitView(Bundle savedInstanceState);

    /** 契约接口（带 @Implement），没有 presenter 时返回 null */
    protected Class getLogicClazz() {
        return null;
    }

    /** 请求网络数据，在 onInitView 之后调用 */
    protected void onInitData2Remote() {
    }

    /** 显示加载中对话框 */
    protected void showPDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    protected void dismissPDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}

/* Stand-in for the outside library com.meikoz.core, which no registry serves; written from the app's calls. */
package com.meikoz.core.base.rx;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meikoz.core.base.BasePresenter;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;
import com.scrollablelayout.ScrollableHelper;

import butterknife.ButterKnife;

/**
 * Base of the tab fragments shown under a
 * ScrollableLayout (video detail and audio column pages). Each one is the current scrollable
 * container of its page, so subclasses implement getScrollableView(). Otherwise the same as
 * BaseFragment:
 * The first onCreateView inflates getLayoutResource(), binds it with ButterKnife, creates
 * mPresenter (see getLogicClazz), then calls onInitView(savedInstanceState) and
 * onInitData2Remote(). The root view is kept, so when a ViewPager asks for the view again the
 * same one is returned and the set-up is not repeated; the views are unbound in onDestroy.
 */
public abstract class Base1Fragment extends Fragment implements ScrollableHelper.ScrollableContainer {

    protected Context mContext;
    protected BasePresenter mPresenter;
    private View mRootView;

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
            mPresenter = createPresenter(getLogicClazz());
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

    @SuppressWarnings("unchecked")
    private BasePresenter createPresenter(Class contract) {
        if (contract == null || !contract.isAnnotationPresent(Implement.class)) {
            return null;
        }
        Class<?> clazz = ((Implement) contract.getAnnotation(Implement.class)).value();
        try {
            BasePresenter presenter = (BasePresenter) clazz.newInstance();
            presenter.attachView((BaseView) this);
            return presenter;
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}

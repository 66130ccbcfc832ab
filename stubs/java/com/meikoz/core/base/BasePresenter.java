/* Stand-in for the outside library com.meikoz.core, which no registry serves; written from the app's calls. */
package com.meikoz.core.base;

/**
 * Base of the presenters. The base
 * activity / fragment creates the presenter and attaches itself as the view.
 */
public class BasePresenter<V extends BaseView> {

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    /** 解除视图，之后 getView() 返回 null */
    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}

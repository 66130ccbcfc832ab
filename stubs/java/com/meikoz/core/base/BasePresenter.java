/* Stand-in for the outside library com.meikoz.core, which no registry serves; written from the app's calls. */
package com.meikoz.core.base;

import com.meikoz.core.model.annotation.Implement;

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

    /** 由契约接口上 @Implement 指定的类创建 presenter 并挂上视图；没有契约时返回 null */
    @SuppressWarnings("unchecked")
    static BasePresenter create(Class contract, Object view) {
        if (contract == null || !contract.isAnnotationPresent(Implement.class)) {
            return null;
        }
        Class<?> clazz = ((Implement) contract.getAnnotation(Implement.class)).value();
        try {
            BasePresenter presenter = (BasePresenter) clazz.newInstance();
            presenter.attachView((BaseView) view);
            return presenter;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}

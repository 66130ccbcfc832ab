/* Stand-in for the outside library com.meikoz.core, which no registry serves; written from the app's calls. */
package com.meikoz.core.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base activity of the app.
 * onCreate runs, in this order: setContentView(getLayoutResource()), ButterKnife.bind(this),
 * creation of mPresenter (see getLogicClazz), onInitialization(savedInstanceState),
 * onInitData2Remote(). onDestroy unbinds the views. A permission answer goes on to EasyPermissions,
 * which runs the screen's @AfterPermissionGranted methods.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    /** 由 getLogicClazz() 返回的契约接口上 @Implement 指定的类创建，视图为本 activity */
    protected BasePresenter mPresenter;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        mPresenter = BasePresenter.create(getLogicClazz(), this);
        onInitialization(savedInstanceState);
        onInitData2Remote();
    }

    /** 布局 id */
    protected abstract int getLayoutResource();

    /** 初始化控件，视图已绑定、mPresenter 已创建 */
    protected abstract void onInitialization(Bundle savedInstanceState);

    /** 契约接口（带 @Implement），没有 presenter 时返回 null */
    protected Class getLogicClazz() {
        return null;
    }

    /** 请求网络数据，在 onInitialization 之后调用 */
    protected void onInitData2Remote() {
    }

    /** 显示加载中对话框 */
    protected void showPDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}

package com.st.publiclib.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.st.publiclib.widget.TitleBar;
import com.st.ui.widget.dialog.loading.LoadingDialog;
import com.st.ui.widget.loadingView.custom.PageLoader;

import app.common.base.BaseUi;

/**
 * Base of the screens: inflates the binding under a title bar, injects the route's extras, hands
 * the network component to setupActivityComponent, then initView and setListener; its bus handlers
 * receive while it lives.
 */
public abstract class BaseActivity<B extends ViewBinding> extends AppCompatActivity implements BaseUi<B> {
    public B binding;
    /** the same binding, under the name some screens use */
    public B mBinding;
    public Context context;
    public Context mContext;
    public TitleBar titleBar;
    public LoadingDialog loadingDialog;
    public LoadingDialog dialog;
    /** the page loader of a screen with a PageLoadFrameLayout */
    public PageLoader pageLoader = new PageLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = mContext = this;
        if (BaseApplication.getApp().isSdkReady()) {
            ARouter.getInstance().inject(this);
        }
        binding = mBinding = inflateBinding();
        titleBar = new TitleBar(this);
        titleBar.getBackView().setOnClickListener(v -> onBackClick());
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(titleBar);
        content.addView(binding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        if (isImmersionBarEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();
        }
        setupActivityComponent(BaseApplication.getApp().getActivityComponent());
        initView(savedInstanceState);
        setListener();
        BusUtils.register(this);
    }

    /** The binding of the screen; screens name it one of three ways. */
    @Override
    public B inflateBinding() {
        return createBinding();
    }

    public B createBinding() {
        return getViewBinding();
    }

    public B getViewBinding() {
        throw new IllegalStateException(getClass().getName() + " makes no binding");
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    /** The title bar's back. */
    public void onBackClick() {
        handleBackAction();
    }

    public void handleBackAction() {
        finish();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A failed call: its loading dialog closes and its message shows. */
    public void onMessage(String msg) {
        dismissLoading();
        ToastUtils.showShort(msg);
    }

    public void onDataError(String msg) {
        onMessage(msg);
    }

    @Override
    protected void onDestroy() {
        BusUtils.unregister(this);
        dismissLoading();
        super.onDestroy();
    }
}

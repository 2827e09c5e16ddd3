package com.st.publiclib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.st.publiclib.R;
import com.st.ui.widget.dialog.loading.LoadingDialog;
import com.st.ui.widget.loadingView.custom.PageLoadFrameLayout;

import app.common.base.BaseUi;

/**
 * Base of the tabs and pages: inflates the binding, hands the network component to
 * setupActivityComponent, then initView and setListener; its bus handlers receive while its view
 * lives.
 */
public abstract class BaseFragment<B extends ViewBinding> extends Fragment implements BaseUi<B> {
    public B binding;
    /** the same binding, under the name some pages use */
    public B mDataBinding;
    public Context context;
    public LoadingDialog dialog;
    public LoadingDialog loadingDialog;
    public int pageNum = 1;
    public int lastPageNum = 1;
    /** the page's loader frame (id loadFrameLayout), under the two names pages use */
    public PageLoadFrameLayout pageLayout;
    public PageLoadFrameLayout pageLoadLayout;
    /** the page's pull to refresh (id refreshLayout), under the two names pages use */
    public SmartRefreshLayout refreshLayout;
    public SmartRefreshLayout refreshHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (BaseApplication.getApp().isSdkReady()) {
            ARouter.getInstance().inject(this);
        }
        binding = mDataBinding = inflateBinding();
        View root = binding.getRoot();
        pageLayout = pageLoadLayout = root.findViewById(R.id.loadFrameLayout);
        refreshLayout = refreshHelper = root.findViewById(R.id.refreshLayout);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupActivityComponent(BaseApplication.getApp().getActivityComponent());
        initView(savedInstanceState);
        setListener();
        BusUtils.register(this);
    }

    @Override
    public void onDestroyView() {
        BusUtils.unregister(this);
        super.onDestroyView();
    }

    /** The binding of the page; pages name it one of two ways. */
    @Override
    public B inflateBinding() {
        return createBinding();
    }

    public B createBinding() {
        throw new IllegalStateException(getClass().getName() + " makes no binding");
    }

    /** The page's start; pages name it one of three ways. */
    @Override
    public void initView(Bundle savedInstanceState) {
        onFragmentCreated(savedInstanceState);
    }

    public void onFragmentCreated(Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void loadPageData() {
    }

    /** The retry of the page's loader frame reloads the page. */
    public void onRetry() {
        loadPageData();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /** A failed call: its loading dialog closes and its message shows. */
    public void onMessage(String msg) {
        dismissLoading();
        ToastUtils.showShort(msg);
    }

    public void onDataError(String msg) {
        if (pageLoadLayout != null) {
            pageLoadLayout.showError(msg);
        }
        onMessage(msg);
    }
}

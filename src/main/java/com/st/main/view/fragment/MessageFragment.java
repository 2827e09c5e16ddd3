/*
 * Shows a paged customer list filtered by one of four tags, with a total per tag, and opens web
 * pages for a customer when a row or a row button is tapped. Requests go out through loadPage and
 * presenter.loadCustomerCounts. Results come back through the CustomerView callbacks as strings
 * that each callback decrypts with AesUtils and parses with Gson. onFirstPageLoaded must run
 * before the other list callbacks, because only it creates and binds the adapter; the later
 * callbacks just rewrite customerList and notify that adapter. Tag clicks, pull-to-refresh,
 * load-more and onResume all read or change pageNum, currentType and isLoaded before calling
 * loadPage.
 */
package com.st.main.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import app.api.MainComponentImpl;
import app.presenter.CustomerPresenter;
import app.ui.contract.CustomerView;
import app.base.network.ActivityComponent;
import app.mvp.base.BasePresenter;
import app.config.AppConstants;
import app.config.WebUrls;
import app.util.AesUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.st.main.R;
import com.st.main.databinding.MainFragmentMessageBinding;
import com.st.main.view.adapter.CustomerListAdapter;
import com.st.publiclib.base.BaseFragment;
import com.st.publiclib.bean.response.customer.CustomerCountBean;
import com.st.publiclib.bean.response.customer.CustomerItemBean;
import com.st.publiclib.bean.response.customer.CustomerListBean;
import com.st.ui.widget.loadingView.custom.PageLoadFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Registered under a router path so it can be built by ARouter, and acts as both the presenter's
 * view and the retry handler of the page loading layout.
 */
@Route(path = "/main/messageFragment")
public class MessageFragment extends BaseFragment<MainFragmentMessageBinding> implements CustomerView, PageLoadFrameLayout.OnRetryListener {

    /**
     * Backing list of the adapter and the source for click handlers, so a row position indexes
     * directly into it; callbacks mutate it in place rather than replacing it.
     */
    public List<CustomerListBean> customerList = new ArrayList<>();

    /**
     * Created once in onFirstPageLoaded; later list callbacks call notifyDataSetChanged on it.
     */
    public CustomerListAdapter adapter;

    // 1 全部, 2 重要, 3 一般, 4 流失
    public int currentType;

    /**
     * Set only after the first page arrives, so onResume does not fire a second load while the
     * initial load from initView is still pending.
     */
    public boolean isLoaded;

    /**
     * Filled by injectMessageFragment in setupActivityComponent; it is null until that runs.
     */
    @Inject
    public CustomerPresenter presenter;

    /**
     * Handles the first page: reveals content, clears and refills customerList from the decrypted
     * JSON, then builds the adapter, empty view and click listeners.
     */
    @Override
    public void onFirstPageLoaded(String value) {
        if (null != pageLayout && !pageLayout.isContentShown()) {
            pageLayout.showContent();
        }
        isLoaded = true;
        System.out.println("RsaKeysUtil.aesDecrypt(CommonConstant.AES_KEY, value)==>>" + AesUtils.decrypt(AppConstants.signKey, value));
        // Clearing first means a repeated first-page result replaces rows instead of appending
        // duplicates.
        customerList.clear();
        CustomerItemBean bean = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, value), CustomerItemBean.class);
        // A null bean, a null list or an empty list all leave customerList empty, which makes the
        // adapter show the empty view.
        if (null != bean && null != bean.getList() && bean.getList().size() > 0) {
            customerList.addAll(bean.getList());
        }
        adapter = new CustomerListAdapter(R.layout.customer_adapter_item, customerList);
        adapter.openLoadAnimation();
        binding.recyclerView.setAdapter(adapter);
        View empty = View.inflate(context, R.layout.public_adapter_empty, null);
        adapter.setEmptyView(empty);
        adapter.setOnItemClickListener((quickAdapter, v, position) -> onItemClick(quickAdapter, v, position));
        adapter.setOnItemChildClickListener((quickAdapter, v, position) -> onItemChildClick(quickAdapter, v, position));
    }

    /**
     * Sets up the screen and starts the first list and count requests.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        isLoaded = false;
        // Must precede loadPage so the first request carries currentType 1 and the first tab is
        // styled as selected.
        selectType(1);
        // Attaching before loadPage matters because loadPage in PAGE mode calls
        // pageLayout.showLoading, and onRetry is wired through this attachment.
        pageLayout.attach(binding.contentLayout, this);
        loadPage(BasePresenter.LoadMode.PAGE);
        presenter.loadCustomerCounts();
        // Keeps load-more from triggering when the rows do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    public MainFragmentMessageBinding inflateBinding() {
        return MainFragmentMessageBinding.inflate(getLayoutInflater());
    }

    /**
     * Routes pull-to-refresh, load-more and the four tag containers to their handlers.
     */
    @Override
    public void setListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshData(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        binding.allLl.setOnClickListener(v -> onAllTypeClick(v));
        binding.importantLl.setOnClickListener(v -> onImportantTypeClick(v));
        binding.generalLl.setOnClickListener(v -> onGeneralTypeClick(v));
        binding.lossLl.setOnClickListener(v -> onLossTypeClick(v));
    }

    /**
     * Builds the component, injects the presenter field, then attaches the presenter; attach has
     * to come after injection since presenter is null before it.
     */
    @Override
    public void setupActivityComponent(ActivityComponent appComponent) {
        MainComponentImpl.Builder builder = MainComponentImpl.builder();
        builder.appModule(appComponent);
        builder.build().injectMessageFragment(this);
        presenter.attach(this, this);
    }

    /**
     * Central request path: PAGE mode shows the loading overlay; REFRESH and JINGMO keep the
     * current content visible.
     */
    public final void loadPage(BasePresenter.LoadMode pageLoadMode) {
        if (pageLoadMode == BasePresenter.LoadMode.PAGE) {
            pageLayout.showLoading();
        }
        // A load other than pull to refresh or more (a tag switch, a retry, the reload on return)
        // starts again from page 1.
        if (pageLoadMode != BasePresenter.LoadMode.REFRESH) {
            pageNum = 1;
            // Re-enables load-more after an earlier empty page had marked the list as having no
            // more data.
            refreshLayout.setNoMoreData(false);
        }
        // pageNum is sent as is, so callers in REFRESH mode must set it themselves, as
        // onRefreshData and onLoadMore do.
        presenter.loadCustomers(pageLoadMode, currentType, pageNum);
    }

    /**
     * REFRESH mode does not reset the page, so it is set to 1 here; after loading up to page 3,
     * pulling down requests page 1 again.
     */
    private void onRefreshData(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        pageNum = 1;
        loadPage(BasePresenter.LoadMode.REFRESH);
    }

    /**
     * Advances the page before the request, e.g. from 2 to 3; REFRESH mode leaves it untouched, so
     * page 3 is what the presenter receives.
     */
    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        ++pageNum;
        loadPage(BasePresenter.LoadMode.REFRESH);
    }

    /**
     * Tapping the tab already selected does nothing, so no request is made; otherwise the tab is
     * restyled and page 1 of that tag is loaded with the loading overlay.
     */
    private void onAllTypeClick(View view) {
        if (currentType == 1) {
            return;
        }
        selectType(1);
        loadPage(BasePresenter.LoadMode.PAGE);
    }

    private void onImportantTypeClick(View view) {
        if (currentType == 2) {
            return;
        }
        selectType(2);
        loadPage(BasePresenter.LoadMode.PAGE);
    }

    private void onGeneralTypeClick(View view) {
        if (currentType == 3) {
            return;
        }
        selectType(3);
        loadPage(BasePresenter.LoadMode.PAGE);
    }

    private void onLossTypeClick(View view) {
        if (currentType == 4) {
            return;
        }
        selectType(4);
        loadPage(BasePresenter.LoadMode.PAGE);
    }

    /**
     * Opens the web view with the detail address plus the row's userId and id appended as query
     * parameters.
     */
    private void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
        ARouter.getInstance().build("/main/webViewActivity").withString("url" ,
                WebUrls.customerDetailUrl + "&userId=" + customerList.get(position).getUserId() +
                        "&id=" + customerList.get(position).getId()).navigation();
    }

    /**
     * Both ids are checked independently: orderLl opens the order page with only userId, and
     * userInfoLl opens the same detail page as a row tap.
     */
    private void onItemChildClick(BaseQuickAdapter quickAdapter, View v, int position) {
        if (v.getId() == R.id.orderLl){
            ARouter.getInstance().build("/main/webViewActivity").withString("url" ,
                    WebUrls.customerOrderUrl + "&userId=" + customerList.get(position).getUserId() ).navigation();
        }
        if (v.getId() == R.id.userInfoLl){
            ARouter.getInstance().build("/main/webViewActivity").withString("url" ,
                    WebUrls.customerDetailUrl + "&userId=" + customerList.get(position).getUserId() +
                            "&id=" + customerList.get(position).getId()).navigation();
        }
    }

    /**
     * Called by pageLayout on retry; reloads the current tag from page 1 and also refetches the
     * totals.
     */
    @Override
    public void onRetry() {
        loadPage(BasePresenter.LoadMode.PAGE);
        presenter.loadCustomerCounts();
    }

    /**
     * Decrypts and parses the totals, then writes each one in parentheses, e.g. an all-users total
     * of 12 becomes "(12)".
     */
    @Override
    public void showCustomerCounts(String value) {
        CustomerCountBean bean = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, value),
                CustomerCountBean.class);
        binding.allCountTv.setText(String.format("(%s)", bean.getAllUserTotal()));
        binding.importantCountTv.setText(String.format("(%s)", bean.getImportantUserTotal()));
        binding.generalCountTv.setText(String.format("(%s)", bean.getGeneralUserTotal()));
        binding.lossCountTv.setText(String.format("(%s)", bean.getLossUserTotal()));
    }

    /**
     * Replaces the rows, scrolls back to the top and records the page just shown in lastPageNum;
     * it relies on the adapter already created by onFirstPageLoaded.
     */
    @Override
    public void onListReloaded(String value) {
        if (null != pageLayout && !pageLayout.isContentShown()) {
            pageLayout.showContent();
        }
        System.out.println("RsaKeysUtil.aesDecrypt(CommonConstant.AES_KEY, value)==>>" + AesUtils.decrypt(AppConstants.signKey, value));
        CustomerItemBean bean = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, value), CustomerItemBean.class);
        customerList.clear();
        if (null != bean && null != bean.getList() && bean.getList().size() > 0) {
            customerList.addAll(bean.getList());
        }
        adapter.notifyDataSetChanged();
        binding.recyclerView.scrollToPosition(0);
        lastPageNum = pageNum;
    }

    /**
     * Appends the next page to the existing rows instead of replacing them.
     */
    @Override
    public void onMoreListLoaded(String value) {
        CustomerItemBean bean = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, value), CustomerItemBean.class);
        if (null != bean && null != bean.getList() && bean.getList().size() > 0) {
            customerList.addAll(bean.getList());
        }
        adapter.notifyDataSetChanged();
        // A null or empty page ends load-more with no-more-data, which stays set until a
        // non-REFRESH loadPage clears it.
        if(null != bean && null != bean.getList() && bean.getList().size()>0){
            refreshLayout.finishLoadMore();
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        lastPageNum = pageNum;
    }

    /**
     * Pull-to-refresh result: clears before parsing, refills, then stops the refresh indicator and
     * scrolls to the top.
     */
    @Override
    public void onRefreshListLoaded(String value) {
        customerList.clear();
        CustomerItemBean bean = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, value), CustomerItemBean.class);
        if (null != bean && null != bean.getList() && bean.getList().size() > 0) {
            customerList.addAll(bean.getList());
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        binding.recyclerView.scrollToPosition(0);
        // lastPageNum tracks the page the list now reflects, here normally 1 after a refresh.
        lastPageNum = pageNum;
    }

    /**
     * Stores type, then styles the matching tab: its container gets the selection drawable, its
     * frame has no background, and its text and count become white at size 15. Every other tab
     * gets a cleared container, the rounded frame drawable and the muted color at size 13. For a
     * type outside 1 to 4, only currentType changes and the styling is left as it was.
     */
    public final void selectType(int type) {
        currentType = type;
        if (type == 1) {
            //设置全部按钮
            binding.allLl.setBackgroundResource(R.drawable.customer_type_select);
            binding.importantLl.setBackground(null);
            binding.generalLl.setBackground(null);
            binding.lossLl.setBackground(null);
            //设置全部背景
            binding.allFl.setBackground(null);
            //设置重要
            binding.importantFl.setBackgroundResource(R.drawable.custom_f3f4f8_radius_5dp);
            //设置一般
            binding.generalFl.setBackgroundResource(R.drawable.custom_f3f4f8_radius_5dp);
            //设置流失
            binding.lossFl.setBackgroundResource(R.drawable.custom_f3f4f8_radius_5dp);
            //设置全部文字颜色
            binding.allTv.setTextColor(ColorUtils.getColor(R.color.white));
            binding.allCountTv.setTextColor(ColorUtils.getColor(R.color.white));
            binding.allTv.setTextSize(15);
            binding.allCountTv.setTextSize(15);
            //设置重要文字
            binding.importantTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.importantCountTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.importantTv.setTextSize(13);
            binding.importantCountTv.setTextSize(13);
            //设置一般文字
            binding.generalTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.generalCountTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.generalTv.setTextSize(13);
            binding.generalCountTv.setTextSize(13);
            //设置流失文字
            binding.lossTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.lossCountTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.lossTv.setTextSize(13);
            binding.lossCountTv.setTextSize(13);
        } else if (type == 2) {
            //设置重要按钮
            binding.importantLl.setBackgroundResource(R.drawable.customer_type_select);
            binding.allLl.setBackground(null);
            binding.generalLl.setBackground(null);
            binding.lossLl.setBackground(null);
            //设置全部背景
            binding.allFl.setBackgroundResource(R.drawable.custom_f3f4f8_radius_5dp);
            //设置重要
            binding.importantFl.setBackground(null);
            //设置一般
            binding.generalFl.setBackgroundResource(R.drawable.custom_f3f4f8_radius_5dp);
            //设置流失
            binding.lossFl.setBackgroundResource(R.drawable.custom_f3f4f8_radius_5dp);
            //设置全部文字颜色
            binding.allTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.allCountTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.allTv.setTextSize(13);
            binding.allCountTv.setTextSize(13);
            //设置重要文字
            binding.importantTv.setTextColor(ColorUtils.getColor(R.color.white));
            binding.importantCountTv.setTextColor(ColorUtils.getColor(R.color.white));
            binding.importantTv.setTextSize(15);
            binding.importantCountTv.setTextSize(15);
            //设置一般文字
            binding.generalTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.generalCountTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.generalTv.setTextSize(13);
            binding.generalCountTv.setTextSize(13);
            //设置流失文字
            binding.lossTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.lossCountTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.lossTv.setTextSize(13);
            binding.lossCountTv.setTextSize(13);
        } else if (type == 3) {
            //设置一般按钮
            binding.generalLl.setBackgroundResource(R.drawable.customer_type_select);
            binding.importantLl.setBackground(null);
            binding.allLl.setBackground(null);
            binding.lossLl.setBackground(null);
            //设置全部
            binding.allFl.setBackgroundResource(R.drawable.custom_f3f4f8_radius_5dp);
            //设置重要
            binding.importantFl.setBackgroundResource(R.drawable.custom_f3f4f8_radius_5dp);
            //设置一般
            binding.generalFl.setBackground(null);
            //设置流失
            binding.lossFl.setBackgroundResource(R.drawable.custom_f3f4f8_radius_5dp);
            //设置全部文字颜色
            binding.allTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.allCountTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.allTv.setTextSize(13);
            binding.allCountTv.setTextSize(13);
            //设置重要文字颜色
            binding.importantTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.importantCountTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.importantTv.setTextSize(13);
            binding.importantCountTv.setTextSize(13);
            //设置一般文字颜色
            binding.generalTv.setTextColor(ColorUtils.getColor(R.color.white));
            binding.generalCountTv.setTextColor(ColorUtils.getColor(R.color.white));
            binding.generalTv.setTextSize(15);
            binding.generalCountTv.setTextSize(15);
            //设置流失文字颜色
            binding.lossTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.lossCountTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.lossTv.setTextSize(13);
            binding.lossCountTv.setTextSize(13);
        } else if (type == 4) {
            //设置流失选中
            binding.lossLl.setBackgroundResource(R.drawable.customer_type_select);
            binding.generalLl.setBackground(null);
            binding.importantLl.setBackground(null);
            binding.allLl.setBackground(null);
            //设置全部
            binding.allFl.setBackgroundResource(R.drawable.custom_f3f4f8_radius_5dp);
            //设置重要
            binding.importantFl.setBackgroundResource(R.drawable.custom_f3f4f8_radius_5dp);
            //设置一般
            binding.generalFl.setBackgroundResource(R.drawable.custom_f3f4f8_radius_5dp);
            //设置流失
            binding.lossFl.setBackground(null);
            //设置全部文字颜色
            binding.allTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.allCountTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.allTv.setTextSize(13);
            binding.allCountTv.setTextSize(13);
            //设置重要文字颜色
            binding.importantTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.importantCountTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.importantTv.setTextSize(13);
            binding.importantCountTv.setTextSize(13);
            //设置一般文字颜色
            binding.generalTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.generalCountTv.setTextColor(ColorUtils.getColor(R.color.ui_c_8F99B4));
            binding.generalTv.setTextSize(13);
            binding.generalCountTv.setTextSize(13);
            //设置流失文字颜色
            binding.lossTv.setTextColor(ColorUtils.getColor(R.color.white));
            binding.lossCountTv.setTextColor(ColorUtils.getColor(R.color.white));
            binding.lossTv.setTextSize(15);
            binding.lossCountTv.setTextSize(15);
        }
    }

    /**
     * Reloads in JINGMO mode, so no loading overlay is shown, and refreshes the totals each time
     * the fragment returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Skipped until the first page has loaded, so the initial resume does not duplicate the
        // request initView already made.
        if (isLoaded) {
            loadPage(BasePresenter.LoadMode.JINGMO);
            presenter.loadCustomerCounts();
        }
    }
}

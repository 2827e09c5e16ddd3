/*
 * Shows a paged list of orders for the queryType given in the fragment arguments, and lets the
 * user act on each order. Every load goes through loadData to WorkOrderPresenter, which answers
 * through the OrderListView callbacks with an encrypted string. Each callback decrypts that string
 * with AesUtils and AppConstants.signKey, parses an OrderBean with Gson, and then rewrites or
 * extends orderList before notifying the adapter. Row clicks either open a web page through
 * ARouter with order fields as query parameters, or ask for confirmation, show loadingDialog and
 * call a presenter action. That action's done-callback closes the dialog and reloads the list.
 */
package com.st.main.view.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.network.ActivityComponent;
import app.mvp.base.BasePresenter;
import app.config.AppConstants;
import app.config.WebUrls;
import app.storage.AppCache;
import com.st.publiclib.view.dialog.ConfirmDialog;
import app.core.common.ui.dialog.InputDialog;
import app.core.common.ui.dialog.RefundDialog;
import app.util.AesUtils;
import lib.app.common.utils.MapUtils;
import com.st.publiclib.utils.PermissionUtils;
import app.api.MainComponentImpl;
import app.presenter.WorkOrderPresenter;
import app.ui.contract.OrderListView;
import com.st.ui.widget.dialog.loading.LoadingDialog;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.st.main.R;
import com.st.main.databinding.OrderFragmentOrderListBinding;
import com.st.main.view.adapter.OrderListAdapter;
import com.st.publiclib.base.BaseLazyFragment;
import com.st.publiclib.bean.response.home.LocationInfoBean;
import com.st.publiclib.bean.response.order.CanRefundInfoBean;
import com.st.publiclib.bean.response.order.OrderBean;
import com.st.publiclib.bean.response.order.OrderListBean;
import com.st.publiclib.bean.response.order.QueryRefundInfoBean;
import com.st.ui.widget.loadingView.custom.PageLoadFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */
public class OrderListFragment extends BaseLazyFragment<OrderFragmentOrderListBinding> implements OrderListView, PageLoadFrameLayout.OnPageReloadListener {
    /**
     * Set only by injectOrderListFragment in setupActivityComponent. It is null until that call,
     * and every load and order action goes through it.
     */
    public WorkOrderPresenter presenter;


    //列表数据
    public List<OrderListBean> orderList = new ArrayList<>();
    /**
     * Built anew in onFirstPageLoaded over orderList. The other load callbacks only call
     * notifyDataSetChanged on it, so onFirstPageLoaded must have run at least once before they do.
     */
    public OrderListAdapter orderAdapter;//列表适配器

    /**
     * Read from the "queryType" argument in initData, which gives 0 when the key is absent. It is
     * sent with every list request and is also handed to the adapter.
     */
    public int queryType;

    /**
     * Optional date filter, set only by updateQuery. Both values start as null and go unchanged
     * into every list request.
     */
    public String startDate;
    public String endDate;

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        //刷新
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        //加载
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    @Override
    public void setupActivityComponent(ActivityComponent activityComponent) {
        // Builds the component over the given activity component, fills presenter, and then
        // attaches this fragment as the view. The attach must come after the injection because
        // presenter is null until then.
        MainComponentImpl.Builder builder = MainComponentImpl.builder();
        builder.appModule(activityComponent);
        builder.build().injectOrderListFragment(this);
        presenter.attach(this, this);
    }

    @Override
    public void initData() {
        // getArguments must be non-null here. pageLoadLayout is wired to refreshLayout, with this
        // fragment as its reload listener, before the first full-page load starts.
        queryType = getArguments().getInt("queryType");
        pageLoadLayout.setup(refreshLayout, this);
        loadData(BasePresenter.LoadMode.PAGE);
    }

    @Override
    public OrderFragmentOrderListBinding inflateBinding() {
        return OrderFragmentOrderListBinding.inflate(getLayoutInflater());
    }

    //重新加载
    @Override
    public void onPageReload() {
        loadData(BasePresenter.LoadMode.PAGE);
    }

    //数据加载调用
    private void loadData(BasePresenter.LoadMode loadMode) {
        // Only PAGE mode covers the list with the loading state, while REFRESH and JINGMO keep the
        // current rows visible. The page sent is loadedPageNum, which each caller sets before
        // calling here.
        if (loadMode == BasePresenter.LoadMode.PAGE) {
            pageLoadLayout.showLoading();
        }
        presenter.loadOrderList(loadMode, queryType, loadedPageNum, startDate, endDate);
    }

    //刷新
    private void onRefresh(RefreshLayout refreshLayout) {
        // loadedPageNum is the page being asked for. pageNum is moved to it only in the success
        // callbacks, so a request that never answers leaves pageNum at the last page shown.
        loadedPageNum = 1;
        loadData(BasePresenter.LoadMode.REFRESH);
    }

    //加载
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before the request, so with page 2 shown the request asks for page 3. It uses
        // the same REFRESH mode as onRefresh.
        loadedPageNum++;
        loadData(BasePresenter.LoadMode.REFRESH);
    }

    /**
     * 首次加载数据
     */
    @Override
    public void onFirstPageLoaded(String data) {
        // The null check skips the switch when pageLoadLayout is not set, and the content view is
        // switched in only if it is not already shown.
        if (pageLoadLayout != null && !pageLoadLayout.isContentShown()) {
            pageLoadLayout.showContent();
        }
        //解密
        OrderBean responseBean = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, data), OrderBean.class);


        // A null response or a null list leaves orderList empty, and the empty view set below is
        // then what the list shows.
        orderList.clear();
        if (responseBean != null && responseBean.getList() != null) {
            orderList.addAll(responseBean.getList());
        }
        // Each call makes a new adapter and registers new click listeners, replacing the previous
        // ones instead of notifying them.
        orderAdapter = new OrderListAdapter(R.layout.order_item_order_list, orderList,queryType);
        binding.recyclerView.setAdapter(orderAdapter);

        // The empty view is inflated without a parent and is shown by the adapter in place of
        // rows.
        View emptyView = View.inflate(context, R.layout.public_adapter_empty, null);
        ImageView imgIv = emptyView.findViewById(R.id.imgIv);
        TextView dataTv = emptyView.findViewById(R.id.dataTv);
        imgIv.setBackgroundResource(R.drawable.order_empty_data);
        dataTv.setText("暂无订单");
        orderAdapter.setEmptyView(emptyView);

        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });

        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the order detail page through the web view route, adding the clicked order's id as
        // itemId.
        ARouter.getInstance().build("/main/webViewActivity").
                withString("url", WebUrls.ORDER_DETAIL_URL + "&itemId=" + orderList.get(position).getId()).
        navigation();
    }

    //刷新
    @Override
    public void onRefreshLoaded(String data) {
        // Replaces all rows with the answered page, scrolls back to the top and records that page
        // as shown. Unlike onListRefreshed, it does not call finishRefresh.
        OrderBean responseBean = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, data), OrderBean.class);
        orderList.clear();
        if (responseBean != null && responseBean.getList() != null) {
            orderList.addAll(responseBean.getList());
        }
        orderAdapter.notifyDataSetChanged();
        binding.recyclerView.scrollToPosition(0);
        pageNum = loadedPageNum;
    }

    //加载更多
    @Override
    public void onMoreLoaded(String data) {
        // Appends the answered rows after the ones already in orderList.
        OrderBean responseBean = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, data), OrderBean.class);

        if (responseBean != null && responseBean.getList() != null) {
            orderList.addAll(responseBean.getList());
        }
        orderAdapter.notifyDataSetChanged();
        // A missing or empty page switches the footer to the no-more-data state. For example, if
        // page 4 returns 0 rows, paging ends and pageNum still becomes 4.
        if (responseBean != null && responseBean.getList() != null && responseBean.getList().size() > 0) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        pageNum = loadedPageNum;
    }

    /**
     * 条件查询
     */
    public void updateQuery(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        // The new filter is stored even when nothing reloads, so the next load of any kind uses
        // it. The reload runs only when dataLoaded is set and the content view is already
        // visible, and it starts again from page 1.
        if (dataLoaded) {
            if (pageLoadLayout.isContentShown()) {
                loadedPageNum = 1;
                loadData(BasePresenter.LoadMode.JINGMO);
            }
        }
    }

    //列表刷新调用
    @Override
    public void onListRefreshed(String data) {
        // Replaces the rows like onRefreshLoaded does, and also ends the pull-to-refresh
        // animation.
        OrderBean responseBean = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, data), OrderBean.class);
        orderList.clear();
        if (responseBean != null && responseBean.getList() != null) {
            orderList.addAll(responseBean.getList());
        }
        orderAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        binding.recyclerView.scrollToPosition(0);
        pageNum = loadedPageNum;
    }

    /**
     * 拨打电话调用
     */
    @Override
    public void onCallPhone(String data) {
        // Closes the loading dialog that the call button showed before loadUserPhone. This answer
        // decrypts straight to the phone number, with no JSON parsing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        String phone = AesUtils.decrypt(AppConstants.signKey, data);

        // PermissionUtils takes the permission names in the first row and their matching labels in
        // the second row.
        String[][] permissions = {{Manifest.permission.CALL_PHONE}, {"拨打电话"}};//动态请求拨打电话权限
        PermissionUtils.requestPermissions(getActivity(), permissions, new PermissionUtils.Callback() {
            @Override
            public void onGranted() {
                // The call is placed only after permission is granted and only when the decrypted
                // number is non-empty. Both denial callbacks do nothing.
                if (!TextUtils.isEmpty(phone)) {
                    PhoneUtils.call(phone);
                }
            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onDeniedForever() {

            }

        }, true);
    }

    /**
     * 列表点击事件
     *
     * @param adapter  baseQuickAdapter
     * @param view     被点击的子控件
     * @param position 位置
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Navigation needs a positive latitude both on the order and on the location cached in
        // AppCache, and each missing one shows its own toast.
        if (view.getId() == R.id.navigationLl) {
            if (orderList.get(position) != null && orderList.get(position).getLatitude() > 0) {
                LatLng endLocation = new LatLng(orderList.get(position).getLatitude(), orderList.get(position).getLongitude());
                LocationInfoBean location = AppCache.getInstance().getLocation();
                if (location != null && location.getLatitude() > 0) {
                    LatLng startLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    // Only installed map apps are added, always in this fixed order, so the popup
                    // index points into mapApps. For example, with only the second and third
                    // installed, index 0 is the second app.
                    List<String> mapApps = new ArrayList<>();
                    if (MapUtils.isGaodeMapInstalled())//高德
                        mapApps.add("高德地图");
                    if (MapUtils.isBaiduMapInstalled())//百度
                        mapApps.add("百度地图");
                    if (MapUtils.isTencentMapInstalled())//腾讯
                        mapApps.add("腾讯地图");

                    if (mapApps.size() == 0) {
                        ToastUtils.showShort("您当前手机未安装导航软件");
                    } else {
                        new com.lxj.xpopup.XPopup.Builder(getContext())
                                .asBottomList("", mapApps.toArray(new String[mapApps.size()]), (index, text) -> navigateByMap(startLocation, endLocation, mapApps, index, text)).show();
                    }
                } else {
                    ToastUtils.showLong("请先开启定位权限进行定位");
                }
            } else {
                ToastUtils.showShort("未获取到地址信息");
            }


        }

        //拨打电话调用
        if (view.getId() == R.id.callIv || view.getId() == R.id.userInfoTv) {
            // The dialog is kept in the shared loadingDialog field so that onCallPhone can close
            // it. Each action that shows one overwrites the field.
            LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
            builder.setStyle(1);
            loadingDialog = builder.create();
            loadingDialog.show();
            presenter.loadUserPhone(orderList.get(position).getId());
        }
        //就诊档案
        if (view.getId() == R.id.userFilesTv) {
            // With isAddMedical 0 and status 302 to 305, the form URL carries userId, orderId and
            // status, plus id when notesId is not -1. Every other case opens the user files URL
            // with userId and type=1, plus the same optional id.
            if (orderList.get(position).isAddMedical() == 0) {

                if (orderList.get(position).getGlobalStatus() == 302 || orderList.get(position).getGlobalStatus() == 303
                        || orderList.get(position).getGlobalStatus() == 304 || orderList.get(position).getGlobalStatus() == 305) {

                    if (orderList.get(position).getNotesId() == -1) {
                        ARouter.getInstance().build("/main/webViewActivity").
                                withString("url", WebUrls.ORDER_FILES_URL + "&userId=" + orderList.get(position).getUserId() + "&orderId=" + orderList.get(position).getId() + "&status=" + orderList.get(position).getGlobalStatus()).
                                navigation();
                    } else {
                        ARouter.getInstance().build("/main/webViewActivity").
                                withString("url", WebUrls.ORDER_FILES_URL + "&userId=" + orderList.get(position).getUserId() + "&orderId=" + orderList.get(position).getId() + "&id=" + orderList.get(position).getNotesId() + "&status=" + orderList.get(position).getGlobalStatus()).
                                navigation();
                    }
                } else {
                    if (orderList.get(position).getNotesId() == -1) {
                        ARouter.getInstance().build("/main/webViewActivity").
                                withString("url", WebUrls.USER_FILES_URL + "&userId=" + orderList.get(position).getUserId() + "&type=1").
                                navigation();
                    } else {
                        ARouter.getInstance().build("/main/webViewActivity").
                                withString("url", WebUrls.USER_FILES_URL + "&userId=" + orderList.get(position).getUserId() + "&id=" + orderList.get(position).getNotesId() + "&type=1").
                                navigation();
                    }
                }
            } else {
                if (orderList.get(position).getNotesId() == -1) {
                    ARouter.getInstance().build("/main/webViewActivity").
                            withString("url", WebUrls.USER_FILES_URL + "&userId=" + orderList.get(position).getUserId() + "&type=1").
                            navigation();
                } else {
                    ARouter.getInstance().build("/main/webViewActivity").
                            withString("url", WebUrls.USER_FILES_URL + "&userId=" + orderList.get(position).getUserId() + "&id=" + orderList.get(position).getNotesId() + "&type=1").
                            navigation();
                }
            }

        }
        //异常订单
        if (view.getId() == R.id.unusualOrderTv) {
            // Opens the order process page with canOffClock=1, the same URL the right button
            // builds for status 304 or 305.
            ARouter.getInstance().build("/main/webViewActivity").
                    withString("url", WebUrls.ORDER_PROCESS_URL + "&itemId=" + orderList.get(position).getId() + "&canOffClock=1").
                    navigation();
        }

        if (view.getId() == R.id.leftTv) {
            // On status 201 the left button sends respondOrder with 1 and the text typed in the
            // input dialog. The right button on 201 sends 0 with an empty string.
            if (orderList.get(position).getGlobalStatus() == 201) {
                new InputDialog(context, new InputDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String data) {
                        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
                        builder.setStyle(1);
                        loadingDialog = builder.create();
                        loadingDialog.show();
                        presenter.respondOrder(1, orderList.get(position).getId(), data);
                    }
                }).show();
            }
            else if (orderList.get(position).getGlobalStatus() == 401) {
                // Status 401 opens the serviced order page. Any status other than 201 or 401 makes
                // the left button do nothing.
                ARouter.getInstance().build("/main/webViewActivity").
                        withString("url", WebUrls.SERVICED_ORDER_URL + "&itemId=" + orderList.get(position).getId()).
                        navigation();
            }
        }

        if (view.getId() == R.id.rightTv) {
            //立即接单
            if (orderList.get(position).getGlobalStatus() == 201) {


                // Status 201 accepts through confirmAcceptOrder and status 300 departs through
                // confirmSendOut. Both dialogs show the booked start time, and only their right
                // button gets a listener.
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setTitleText("请确认服务时间");
                confirmDialog.setContentText(orderList.get(position).getBookStartTimeStr());
                confirmDialog.setLeftText("等一等");
                confirmDialog.setRightText("立即接单");
                confirmDialog.show();
                confirmDialog.setOnRightClickListener(button -> confirmAcceptOrder(confirmDialog, position, button));
            }
            //确认出发
            else if (orderList.get(position).getGlobalStatus() == 300) {
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setTitleText("请确认服务时间");
                confirmDialog.setContentText(orderList.get(position).getBookStartTimeStr());
                confirmDialog.setLeftText("等一等");
                confirmDialog.setRightText("确认出发");
                confirmDialog.show();
                confirmDialog.setOnRightClickListener(button -> confirmSendOut(confirmDialog, position, button));
            }
            else if (orderList.get(position).getGlobalStatus() == 301) {
                // Status 301 opens the process page without the canOffClock parameter.
                ARouter.getInstance().build("/main/webViewActivity").
                        withString("url", WebUrls.ORDER_PROCESS_URL + "&itemId=" + orderList.get(position).getId()).
                        navigation();
            }
            //开始服务
            else if (orderList.get(position).getGlobalStatus() == 302) {
                // With isAddMedical 0, the left button still leads to starting through a second
                // confirm dialog, and the right button opens the form instead. Otherwise a single
                // confirmation goes straight to startOrder.
                if (orderList.get(position).isAddMedical() == 0) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog.setTitleText("中医推拿问诊单");
                    confirmDialog.setContentText("请在服务开始前先对客户进行日常问询，并填写中医推拿问诊单");
                    confirmDialog.setMultiLineContent();
                    confirmDialog.setLeftText("暂不");
                    confirmDialog.setRightText("去填写");
                    confirmDialog.show();
                    confirmDialog.setOnLeftClickListener(button -> confirmStartService(confirmDialog, position, button));
                    confirmDialog.setOnRightClickListener(button -> openServiceWebView(confirmDialog, position, button));
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog.setTitleText("温馨提示");
                    confirmDialog.setContentText("您确定开始服务吗？如果未经过客户同意提前开始服务，会受到相关惩罚");
                    confirmDialog.setMultiLineContent();
                    confirmDialog.setLeftText("取消");
                    confirmDialog.setRightText("开始服务");
                    confirmDialog.show();
                    confirmDialog.setOnRightClickListener(button -> startServiceDirect(confirmDialog, position, button));
                }

            }
            else if (orderList.get(position).getGlobalStatus() == 304 || orderList.get(position).getGlobalStatus() == 305) {
                // The process page opens only while clockOffStatus is empty; once it holds text,
                // this button does nothing.
                if (TextUtils.isEmpty(orderList.get(position).getClockOffStatus())) {
                    ARouter.getInstance().build("/main/webViewActivity").
                            withString("url", WebUrls.ORDER_PROCESS_URL + "&itemId=" + orderList.get(position).getId() + "&canOffClock=1").
                            navigation();
                }
            }
            //申请退款
            else if (orderList.get(position).getGlobalStatus() == 401) {
                LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
                builder.setStyle(1);
                loadingDialog = builder.create();
                loadingDialog.show();
                // The position is passed through so that onRefundInfoLoaded gets it back with the
                // answer.
                presenter.queryRefund(orderList.get(position).getId(), position);
            }
        }
    }

    //去填写问诊单
    private void openServiceWebView(ConfirmDialog confirmDialog, int position, View view) {
        // The form URL here always carries userId, orderId, notesId as id, and status from the
        // clicked order.
        confirmDialog.dismiss();
        ARouter.getInstance().build("/main/webViewActivity").
                withString("url", WebUrls.ORDER_FILES_URL + "&userId=" + orderList.get(position).getUserId() + "&orderId=" + orderList.get(position).getId() + "&id=" + orderList.get(position).getNotesId() + "&status=" + orderList.get(position).getGlobalStatus()).
                navigation();
    }

    //直接开始服务
    private void startServiceDirect(ConfirmDialog confirmDialog, int position, View view) {
        confirmDialog.dismiss();

        // Sends the same startOrder request as startServiceById, but reached after only one
        // confirmation.
        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setStyle(1);
        loadingDialog = builder.create();
        loadingDialog.show();
        presenter.startOrder(orderList.get(position).getId());
    }


    //未开始服务的去开始服务
    private void confirmStartService(ConfirmDialog confirmDialog, int position, View view) {
        // The first dialog closes before a second one asks again, so this path needs two
        // confirmations before startServiceById calls startOrder.
        confirmDialog.dismiss();
        ConfirmDialog startServiceDialog = new ConfirmDialog(context);
        startServiceDialog.setTitleText("温馨提示");
        startServiceDialog.setContentText("您确定开始服务吗？如果未经过客户同意提前开始服务，会受到相关惩罚");
        startServiceDialog.setMultiLineContent();
        startServiceDialog.setLeftText("取消");
        startServiceDialog.setRightText("开始服务");
        startServiceDialog.show();
        startServiceDialog.setOnRightClickListener(button -> startServiceById(startServiceDialog, position, button));
    }

    private void startServiceById(ConfirmDialog confirmDialog, int position, View view) {
        confirmDialog.dismiss();
        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setStyle(1);
        loadingDialog = builder.create();
        loadingDialog.show();
        presenter.startOrder(orderList.get(position).getId());
    }

    @Override
    public void onSendOutDone(String data) {
        // Each done-callback ends the same way: it closes the current loadingDialog, shows a toast
        // and reloads in PAGE mode. That reload uses the loadedPageNum already held, which is not
        // reset to 1 here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showLong("操作成功");
        loadData(BasePresenter.LoadMode.PAGE);
    }

    //退款
    @Override
    public void onRefundInfoLoaded(String data, int position) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        QueryRefundInfoBean refundInfo = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, data), QueryRefundInfoBean.class);

        // The refund dialog opens only when there is at least one refundable entry. Otherwise the
        // loading dialog is closed and nothing else is shown.
        if (refundInfo != null && refundInfo.getCanRefundMoneyContainBoList() != null && refundInfo.getCanRefundMoneyContainBoList().size() > 0) {
            RefundDialog refundDialog = new RefundDialog(context, refundInfo.getCanRefundMoneyContainBoList(), new RefundDialog.OnConfirmListener() {
                @Override
                public void onConfirm(List<CanRefundInfoBean> chosen) {
                    LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
                    builder.setStyle(1);
                    loadingDialog = builder.create();
                    loadingDialog.show();
                    // The refund is sent with the id from the refund answer, not the order id,
                    // together with the entries chosen in the dialog.
                    presenter.dealRefund(refundInfo.getId(), chosen);
                }
            });
            refundDialog.show();
        }

    }


    @Override
    public void onStartOrderDone(String data) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showLong("操作成功");
        loadData(BasePresenter.LoadMode.PAGE);
    }

    @Override
    public void onDealRefundDone(String data) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showLong("操作成功");
        loadData(BasePresenter.LoadMode.PAGE);
    }

    @Override
    public void onRespondOrderDone(String data, int isAccept) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showLong("操作成功");
        loadData(BasePresenter.LoadMode.PAGE);
    }

    private void confirmSendOut(ConfirmDialog confirmDialog, int position, View view) {
        confirmDialog.dismiss();
        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setStyle(1);
        loadingDialog = builder.create();
        loadingDialog.show();
        // Reached only after the status 300 confirmation, and it reuses the shared loadingDialog
        // field like the other actions.
        presenter.departOrder(orderList.get(position).getId());
    }

    private void confirmAcceptOrder(ConfirmDialog confirmDialog, int position, View view) {
        confirmDialog.dismiss();
        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setStyle(1);
        loadingDialog = builder.create();
        loadingDialog.show();
        presenter.respondOrder(0, orderList.get(position).getId(), "");
    }

    //选择地图
    private void navigateByMap(LatLng myLocation, LatLng targetLocation, List<String> mapApps, int index, String text) {
        //我的位置转百度坐标
        double[] myBaiduPoint = MapUtils.convertToBaidu(myLocation.longitude, myLocation.latitude);
        //终点转百度坐标
        double[] targetBaiduPoint = MapUtils.convertToBaidu(targetLocation.longitude, targetLocation.latitude);

        // Both points are converted before the branch, but only the second app's branch uses the
        // converted arrays, reading [1] as latitude and [0] as longitude. The other two branches
        // pass the original coordinates. The choice is made by matching the label text, so a label
        // outside these three opens nothing.
        if (mapApps.get(index).equals("高德地图")) {
            MapUtils.openGaodeMap(getContext(), myLocation.latitude, myLocation.longitude, "我的位置",
                    targetLocation.latitude, targetLocation.longitude, "终点");
        } else if (mapApps.get(index).equals("百度地图")) {
            MapUtils.openBaiduMap(getContext(), myBaiduPoint[1], myBaiduPoint[0], "我的位置",
                    targetBaiduPoint[1], targetBaiduPoint[0], "终点");
        } else if (mapApps.get(index).equals("腾讯地图")) {
            MapUtils.openTencentMap(getContext(), myLocation.latitude, myLocation.longitude, "我的位置",
                    targetLocation.latitude, targetLocation.longitude, "终点");
        }
    }
}

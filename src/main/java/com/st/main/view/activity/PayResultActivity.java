/*
 * Shows the outcome of a payment from three route parameters: result, order type and order id.
 * initView picks an icon, a title, a description and exactly one action button for each
 * result/type pair. The back key then repeats whichever button is visible, checked in a fixed
 * order, so the buttons shown decide where back goes. Every navigation goes through ARouter paths,
 * and the invite link is built from the cached session credentials.
 */
package com.st.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.st.main.R;
import com.st.main.databinding.MainActivityPayResultBinding;
import com.st.publiclib.base.BaseActivity;
import app.storage.AppCache;
import app.config.WebUrls;
import com.st.publiclib.enums.OrderTypeEnum;
import com.st.publiclib.enums.PayResultEnum;
import app.base.network.ActivityComponent;

import java.util.Arrays;
import java.util.List;

/**
 * 支付结果
 */
@Route(path = "/main/payResultActivity")
public class PayResultActivity extends BaseActivity<MainActivityPayResultBinding> {

    /**
     * Filled from the route extras. Any value other than SUCCESS, FAILED or CONFIRMING leaves the
     * page at its layout defaults.
     */
    @Autowired
    public PayResultEnum payResult;// 支付结果

    @Autowired
    public OrderTypeEnum orderType;// 订单类型

    /**
     * Passed as "orderId" to the order-detail page, both from the button and from the back key.
     */
    @Autowired
    public int orderId;// 订单id

    /**
     * Shows only the listed buttons and hides the rest. For example, passing only R.id.returnSb
     * leaves the return button visible and the other two gone, and passing nothing hides all
     * three.
     */
    public void setButtonsVisible(Integer... buttonIds) {
        List<Integer> idList = Arrays.asList(buttonIds);
        binding.checkOrderSb.setVisibility(idList.contains(R.id.checkOrderSb) ? View.VISIBLE : View.GONE);
        binding.returnMainSb.setVisibility(idList.contains(R.id.returnMainSb) ? View.VISIBLE : View.GONE);
        binding.returnSb.setVisibility(idList.contains(R.id.returnSb) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back is sent through handleBackAction instead of the default finish, so it behaves like
        // the visible button.
        handleBackAction();
    }

    /**
     * 处理返回工具按钮
     */
    @Override
    public void handleBackAction() {
        // Buttons are checked in order: check order, then return home, then return. If none is
        // visible, for example a SUCCESS with an unmatched order type, back does nothing.
        if (binding.checkOrderSb.getVisibility() == View.VISIBLE) {
            ARouter.getInstance().build("/order/orderDetailActivity")
                    .withInt("orderId", orderId)
                    .navigation();
            // Finishes after opening the order detail, so back from that page does not return
            // here.
            finish();
        } else if (binding.returnMainSb.getVisibility() == View.VISIBLE)
            ARouter.getInstance().build("/main/mainActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation();
        else if (binding.returnSb.getVisibility() == View.VISIBLE)
            finish();
    }

    @Override
    public MainActivityPayResultBinding getViewBinding() {
        return MainActivityPayResultBinding.inflate(getLayoutInflater());
    }

    /**
     * Nothing is injected; this page has no presenter.
     */
    @Override
    public void setupActivityComponent(ActivityComponent baseComponent) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // SUCCESS picks its description and button by order type. A product order gets check
        // order, a reward or an added session gets return, and a VIP payment gets return home. Any
        // other type keeps the layout's default description and buttons.
        if (payResult == PayResultEnum.SUCCESS) {
            binding.resultIv.setImageResource(R.drawable.main_pay_success_logo);
            binding.resultTitleTv.setText(StringUtils.getString(R.string.main_text_28));
            if (orderType == OrderTypeEnum.ProductOrder) {
                binding.resultDescTv.setText(StringUtils.getString(R.string.main_text_31));
                setButtonsVisible(R.id.checkOrderSb);// 查看订单
            } else if (orderType == OrderTypeEnum.UserRewardOrder) {
                binding.resultDescTv.setText(StringUtils.getString(R.string.main_text_35));
                setButtonsVisible(R.id.returnSb);// 返回
            } else if (orderType == OrderTypeEnum.UserAddClock) {
                binding.resultDescTv.setText(StringUtils.getString(R.string.main_text_36));
                setButtonsVisible(R.id.returnSb);// 返回
            } else if (orderType == OrderTypeEnum.VipPay) {
                binding.resultDescTv.setText(StringUtils.getString(R.string.main_text_37));
                setButtonsVisible(R.id.returnMainSb);// 回首页
            }
        } else if (payResult == PayResultEnum.FAILED) {
            // A failure always offers only return, whatever the order type.
            binding.resultIv.setImageResource(R.drawable.main_pay_failed_logo);
            binding.resultTitleTv.setText(StringUtils.getString(R.string.main_text_29));
            binding.resultDescTv.setText(StringUtils.getString(R.string.main_text_32));
            setButtonsVisible(R.id.returnSb);// 返回
        } else if (payResult == PayResultEnum.CONFIRMING) {
            // A payment still being confirmed offers return home, so the user does not wait on
            // this page.
            binding.resultIv.setImageResource(R.drawable.main_pay_confirming_logo);
            binding.resultTitleTv.setText(StringUtils.getString(R.string.main_text_30));
            binding.resultDescTv.setText(StringUtils.getString(R.string.main_text_33));
            setButtonsVisible(R.id.returnMainSb);// 回首页
        }
    }

    @Override
    public void setListener() {
        binding.checkOrderSb.setOnClickListener(this::openOrderDetail);// 打开订单详情
        // Opens the main activity with CLEAR_TOP and SINGLE_TOP, which reuses an existing
        // instance, instead of stacking a new one. handleBackAction builds the same route.
        binding.returnMainSb.setOnClickListener(v -> ARouter.getInstance().build("/main/mainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation());// 打开主页
        binding.returnSb.setOnClickListener(this::onCloseClick);// 关闭
        binding.inviteView.setOnClickListener(v ->
        {
            // The cached login's session and secret go into the invite page URL as query
            // parameters, named session and secret.
            String session = AppCache.getInstance().getLoginInfo().getSession();
            String secret = AppCache.getInstance().getLoginInfo().getSecret();
            ARouter.getInstance().build("/main/webActivity")
                    .withString("url", WebUrls.userInviteUrl + "?session=" + session + "&secret=" + secret)
                    .navigation();
        });
    }

    /**
     * 打开订单详情
     */
    private void openOrderDetail(View v) {
        // Opens the order detail for orderId, then finishes this page.
        ARouter.getInstance().build("/order/orderDetailActivity")
                .withInt("orderId", orderId)
                .navigation();
        finish();
    }

    /**
     * 关闭
     */
    private void onCloseClick(View v) {
        finish();
    }
}

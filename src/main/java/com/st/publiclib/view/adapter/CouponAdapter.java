/*
 * Draws coupon rows in one of three modes fixed at construction: claim, choose for an order, or
 * use. convert first shows or hides the action views and state tag and sets text colors for the
 * mode and coupon status, then fills in the name, amounts and expiry date, and finally marks the
 * row whose id matches selectedCouponId. Clicks on the claim and use views are reported through
 * BaseQuickAdapter's child-click listener, and setSelectedCouponId changes which row is marked the
 * next time rows are bound.
 */
package com.st.publiclib.view.adapter;

import com.blankj.utilcode.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.publiclib.R;
import com.st.publiclib.bean.response.order.CouponBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {


    //1-可领取，2-可选择，3-可使用

    public int displayMode = -1;
    /**
     * With the default of -1 no coupon shows as selected unless one has that id.
     */
    public int selectedCouponId = -1;//选中的优惠卷id


    /**
     * Compared against each coupon's threshold in choose mode to decide whether it can be picked.
     */
    public double orderPrice;

    /**
     * mode becomes displayMode, couponId the initially selected coupon, and orderPrice the amount
     * tested against each coupon's threshold.
     */
    public CouponAdapter(int layoutResId, List<CouponBean> data, int mode, int couponId, double orderPrice) {
        super(layoutResId, data);
        displayMode = mode;
        selectedCouponId = couponId;
        this.orderPrice = orderPrice;
    }


    @Override
    public void convert(BaseViewHolder helper, CouponBean item) {

        // Registered on every bind, even when a mode hides these views, so taps on them go to the
        // adapter's child-click listener.
        helper.addOnClickListener(R.id.lqSb);
        helper.addOnClickListener(R.id.usedTv);


        // Claim mode shows only the claim button; no state tag or select icon appears, and text
        // colors are left as they are.
        if (displayMode == 1) {
            helper.setGone(R.id.lqSb, true);
            helper.setGone(R.id.usedTv, false);
            helper.setGone(R.id.selectIv, false);

            helper.setGone(R.id.stateIv, false);
        } else if (displayMode == 2) {
            // Choose mode hides both action buttons; whether the select icon shows depends on
            // status and, for usable coupons, on the threshold.
            helper.setGone(R.id.lqSb, false);
            helper.setGone(R.id.usedTv, false);
            if (item.getUserCouponStatus() == 0) {
                //可使用的
                if (orderPrice < item.getFullDiscountPrice()) {
                    //达不到使用条件，不能选中，且显示不可用标签
                    helper.setGone(R.id.stateIv, true);
                    helper.setGone(R.id.selectIv, false);
                    helper.setBackgroundRes(R.id.stateIv, R.drawable.public_unavailable_coupon_tag);


                    helper.setTextColor(R.id.nameTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                    helper.setTextColor(R.id.couponStateNameTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                    helper.setTextColor(R.id.discountPriceTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                    helper.setTextColor(R.id.fullDiscountPriceTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                    helper.setTextColor(R.id.endTimeTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                    helper.setTextColor(R.id.timeTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                } else {
                    // Colors are set in both branches because rows are recycled and a row greyed
                    // for one coupon may be reused for another.
                    helper.setGone(R.id.stateIv, false);

                    helper.setGone(R.id.selectIv, true);
                    helper.setTextColor(R.id.nameTv, mContext.getResources().getColor(R.color.ui_c_333333));
                    helper.setTextColor(R.id.couponStateNameTv, mContext.getResources().getColor(R.color.ui_c_999999));
                    helper.setTextColor(R.id.discountPriceTv, mContext.getResources().getColor(R.color.ui_c_ffff4a00));
                    helper.setTextColor(R.id.fullDiscountPriceTv, mContext.getResources().getColor(R.color.ui_c_ffff4a00));
                    helper.setTextColor(R.id.endTimeTv, mContext.getResources().getColor(R.color.ui_c_999999));
                    helper.setTextColor(R.id.timeTv, mContext.getResources().getColor(R.color.ui_c_ffff4a00));
                }

            } else if (item.getUserCouponStatus() == 1) {
                //已使用
                helper.setGone(R.id.stateIv, true);
                helper.setGone(R.id.selectIv, false);
                helper.setBackgroundRes(R.id.stateIv, R.drawable.public_tech_coupon_used);
                helper.setTextColor(R.id.nameTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.couponStateNameTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.discountPriceTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.fullDiscountPriceTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.endTimeTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.timeTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
            } else if (item.getUserCouponStatus() == 2) {
                //已过期
                helper.setGone(R.id.stateIv, true);
                helper.setGone(R.id.selectIv, false);
                helper.setBackgroundRes(R.id.stateIv, R.drawable.public_tech_coupon_expire);
                helper.setTextColor(R.id.nameTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.couponStateNameTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.discountPriceTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.fullDiscountPriceTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.endTimeTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.timeTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
            }


        } else if (displayMode == 3) {
            // Use mode never shows the claim button or the select icon; only coupons with status 0
            // get the use button.
            helper.setGone(R.id.lqSb, false);
            helper.setGone(R.id.selectIv, false);


            if (item.getUserCouponStatus() == 0) {
                //可使用的
                helper.setGone(R.id.stateIv, false);
                helper.setGone(R.id.usedTv, true);

                helper.setTextColor(R.id.nameTv, mContext.getResources().getColor(R.color.ui_c_333333));
                helper.setTextColor(R.id.couponStateNameTv, mContext.getResources().getColor(R.color.ui_c_999999));
                helper.setTextColor(R.id.discountPriceTv, mContext.getResources().getColor(R.color.ui_c_ffff4a00));
                helper.setTextColor(R.id.fullDiscountPriceTv, mContext.getResources().getColor(R.color.ui_c_ffff4a00));
                helper.setTextColor(R.id.endTimeTv, mContext.getResources().getColor(R.color.ui_c_999999));
                helper.setTextColor(R.id.timeTv, mContext.getResources().getColor(R.color.ui_c_ffff4a00));
            } else if (item.getUserCouponStatus() == 1) {
                //已使用
                helper.setGone(R.id.stateIv, true);
                helper.setGone(R.id.usedTv, false);
                helper.setBackgroundRes(R.id.stateIv, R.drawable.public_tech_coupon_used);
                helper.setTextColor(R.id.nameTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.couponStateNameTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.discountPriceTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.fullDiscountPriceTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.endTimeTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.timeTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
            } else if (item.getUserCouponStatus() == 2) {
                //已过期
                helper.setGone(R.id.stateIv, true);
                helper.setGone(R.id.usedTv, false);
                helper.setBackgroundRes(R.id.stateIv, R.drawable.public_tech_coupon_expire);
                helper.setTextColor(R.id.nameTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.couponStateNameTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.discountPriceTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.fullDiscountPriceTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.endTimeTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
                helper.setTextColor(R.id.timeTv, mContext.getResources().getColor(R.color.ui_c_bbbbbb));
            }
        }

        // Texts are set after the mode block in every mode, so all modes show the same content.
        helper.setText(R.id.nameTv, item.getName());

        helper.setText(R.id.couponStateNameTv, item.getCouponStateName());
        // Casting to int drops the fraction, so a discount of 9.9 shows as "9"; the same holds in
        // the threshold text below, e.g. 100.0 and 20.0 become "满100减20".
        helper.setText(R.id.discountPriceTv, "" + (int) item.getDiscountPrice());
        helper.setText(R.id.fullDiscountPriceTv, "满" + (int) item.getFullDiscountPrice() + "减" + (int) item.getDiscountPrice());

        // getEndTime is in milliseconds and is formatted in the device's default time zone.
        helper.setText(R.id.endTimeTv, "有效期至:" + TimeUtils.millis2String(item.getEndTime(), "yyyy-MM-dd"));

        // The icon is updated on every bind even when selectIv is hidden, so a recycled row never
        // keeps the previous coupon's mark.
        if (item.getId() == selectedCouponId) {
            helper.setImageResource(R.id.selectIv, R.drawable.public_coupon_selected);
        } else {
            helper.setImageResource(R.id.selectIv, R.drawable.public_coupon_unselected);
        }

    }

    /**
     * Sets only the field; rows already on screen keep their icons until the adapter rebinds them,
     * for example after a notify call.
     */
    public void setSelectedCouponId(int couponId) {
        selectedCouponId = couponId;
    }
}

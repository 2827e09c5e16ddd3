package com.st.publiclib.bean.response.order

import java.io.Serializable

/**
 * A coupon: "满 fullDiscountPrice 减 discountPrice" (yuan) until endTime (milliseconds);
 * userCouponStatus 0 usable, 1 used, 2 expired.
 */
data class CouponBean(
    var id: Int = 0,
    var name: String = "",
    var couponStateName: String = "",
    var discountPrice: Double = 0.0,
    var fullDiscountPrice: Double = 0.0,
    var endTime: Long = 0,
    var userCouponStatus: Int = 0
) : Serializable

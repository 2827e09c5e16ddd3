package com.st.publiclib.bean.response.common

/**
 *
 * 支付结果
 */
data class PaymentResultBean(
    var results: Int = 0,
    var reason: String = ""
)

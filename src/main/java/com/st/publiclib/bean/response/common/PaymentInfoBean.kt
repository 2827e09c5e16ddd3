package com.st.publiclib.bean.response.common

/**
 *
 * 支付信息
 */
data class PaymentInfoBean(
    var paymentType: String = "",
    var paymentInfo: String = ""
)

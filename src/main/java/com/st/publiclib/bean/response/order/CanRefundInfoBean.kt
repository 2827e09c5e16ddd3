package com.st.publiclib.bean.response.order

import java.io.Serializable

/**
 * One amount of an order that a refund may take back, in yuan.
 */
data class CanRefundInfoBean(
    var id: Int = 0,
    var name: String = "",
    var money: Double = 0.0
) : Serializable

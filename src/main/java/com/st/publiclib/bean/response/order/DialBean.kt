package com.st.publiclib.bean.response.order

import java.io.Serializable

/**
 * A request to dial a customer: the number (value), and the order when modify is set.
 */
data class DialBean(
    var phoneNumber: String = "",
    var value: String = "",
    var modify: Boolean = false,
    var orderId: Int = 0
) : Serializable

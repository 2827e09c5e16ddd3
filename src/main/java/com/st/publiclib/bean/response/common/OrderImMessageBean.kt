package com.st.publiclib.bean.response.common

import java.io.Serializable

/**
 * Whether the technician may write in an order's chat (canChat 1), and the order it belongs to
 * (orderMark, 0 for none).
 */
data class OrderImMessageBean(
    var canChat: Int = 0,
    var orderMark: Int = 0
) : Serializable

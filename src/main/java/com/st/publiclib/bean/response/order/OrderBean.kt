package com.st.publiclib.bean.response.order

import java.io.Serializable

/**
 * A page of the technician's orders.
 */
data class OrderBean(
    var list: List<OrderListBean> = emptyList()
) : Serializable

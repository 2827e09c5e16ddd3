package com.st.publiclib.bean.response.order

import java.io.Serializable

/**
 * An order's refund request (id) and the amounts the technician may give back.
 */
data class QueryRefundInfoBean(
    var id: Int = 0,
    var canRefundMoneyContainBoList: List<CanRefundInfoBean> = emptyList()
) : Serializable

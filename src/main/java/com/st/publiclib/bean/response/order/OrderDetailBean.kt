package com.st.publiclib.bean.response.order

import java.io.Serializable

/**
 * An order's details; addClockItems are the extensions of its service time.
 */
data class OrderDetailBean(
    var addClockItems: List<AddClockItemsBean> = emptyList()
) : Serializable {

    data class AddClockItemsBean(
        var name: String = "",
        var minutes: Int = 0
    ) : Serializable
}

package com.st.publiclib.bean.response.customer

import java.io.Serializable

/**
 * A page of the customer list.
 */
data class CustomerItemBean(
    var list: List<CustomerListBean> = emptyList()
) : Serializable

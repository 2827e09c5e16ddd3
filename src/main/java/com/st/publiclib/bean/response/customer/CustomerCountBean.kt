package com.st.publiclib.bean.response.customer

import java.io.Serializable

/**
 * The number of customers under each tag.
 */
data class CustomerCountBean(
    var allUserTotal: Int = 0,
    var importantUserTotal: Int = 0,
    var generalUserTotal: Int = 0,
    var lossUserTotal: Int = 0
) : Serializable

package com.st.publiclib.bean.response.home

import java.io.Serializable

/**
 * A date range picked in the order filter, "yyyy-MM-dd"; either end may be empty.
 */
data class FilterDateBean(
    var startDate: String = "",
    var endDate: String = ""
) : Serializable

package com.st.publiclib.bean.response.mine

import java.io.Serializable

/**
 * The technician's income in yuan: today, the balance and the whole history.
 */
data class IncomeInfoBean(
    var todayAmount: Double = 0.0,
    var remainAmount: Double = 0.0,
    var totalAmount: Double = 0.0
) : Serializable

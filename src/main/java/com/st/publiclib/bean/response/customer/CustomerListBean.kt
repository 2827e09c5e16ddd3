package com.st.publiclib.bean.response.customer

import java.io.Serializable

/**
 * One customer of the technician: tag 1 important, 2 ordinary, 3 lost; amounts in yuan;
 * lateTime is the last service, in milliseconds.
 */
data class CustomerListBean(
    var id: Int = 0,
    var userId: String = "",
    var userAvator: String = "",
    var name: String = "",//备注名
    var userName: String = "",//用户昵称
    var serviceNum: Int = 0,
    var tag: Int = 0,
    var lastAmount: Double = 0.0,
    var totalAmount: Double = 0.0,
    var averageAmount: Double = 0.0,
    var lateTime: Long = 0
) : Serializable

package com.st.publiclib.bean.response.type

import java.io.Serializable

/**
 * One service day ("yyyy-MM-dd") and its slots: serveTime holds a digit per slot, 0 open,
 * 1 closed, 2 taken by an order. select marks the day shown.
 */
data class ServeDayBean(
    var id: Int = 0,
    var tecId: String = "",
    var serveDay: String = "",
    var serveTime: String = "",
    var select: Boolean = false
) : Serializable

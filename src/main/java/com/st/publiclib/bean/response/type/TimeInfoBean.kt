package com.st.publiclib.bean.response.type

import java.io.Serializable

/**
 * The server's time (milliseconds) and the service days from today on.
 */
data class TimeInfoBean(
    var systemTime: Long = 0,
    var list: List<ServeDayBean> = emptyList()
) : Serializable

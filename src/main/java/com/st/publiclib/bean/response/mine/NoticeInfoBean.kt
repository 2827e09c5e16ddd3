package com.st.publiclib.bean.response.mine

import java.io.Serializable

/**
 * One announcement of the technician's city.
 */
data class NoticeInfoBean(
    var title: String = ""
) : Serializable

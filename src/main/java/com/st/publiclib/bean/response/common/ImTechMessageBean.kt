package com.st.publiclib.bean.response.common

import java.io.Serializable

/**
 * The IM user the H5 page asks to chat with.
 */
data class ImTechMessageBean(
    var imUserId: String = "",
    var imUserName: String = ""
) : Serializable

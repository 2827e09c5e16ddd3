package com.st.publiclib.bean.response.home

import java.io.Serializable

/**
 * A push message's payload: the H5 path it opens.
 */
data class PushBean(
    var jumpUrl: String = ""
) : Serializable

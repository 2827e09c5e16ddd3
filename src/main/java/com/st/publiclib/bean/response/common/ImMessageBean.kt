package com.st.publiclib.bean.response.common

import java.io.Serializable

/**
 * The IM account of the technician: its user id and signature.
 */
data class ImMessageBean(
    var userId: String = "",
    var imSig: String = ""
) : Serializable

package com.st.publiclib.bean.response.common

import java.io.Serializable

/**
 * The id of a face verification, issued by the platform.
 */
data class VerifyTokenBean(
    var certifyId: String = ""
) : Serializable

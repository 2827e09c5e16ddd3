package com.st.publiclib.bean.response.common

import java.io.Serializable

/**
 * An uploaded file: its name and the address it is served at.
 */
data class UploadPicBean(
    var fileName: String = "",
    var url: String = ""
) : Serializable

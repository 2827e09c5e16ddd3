package com.st.publiclib.bean.response.common

import java.io.Serializable

/**
 * What the H5 page hands over for an upload: the OSS directory and the STS credentials.
 */
data class AppUploadBean(
    var path: String = "",
    var securityToken: String = "",
    var accessKeyId: String = "",
    var accessKeySecret: String = "",
    var endpoint: String = "",
    var bucketName: String = ""
) : Serializable

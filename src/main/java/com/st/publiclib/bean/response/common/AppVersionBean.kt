/*
 * Serializable result of an app version check: update flag, version strings, os and force codes,
 * remark and url, all defaulting to empty or zero.
 */
package com.st.publiclib.bean.response.common

import java.io.Serializable

data class AppVersionBean(
    val ifNeedUpdate: Boolean = false,
    val appVer: String = "",
    val appNo: String = "",
    val os: Int = 0,
    val isForce: Int = 0,
    val remark: String = "",
    val url: String = ""
) : Serializable

/*
 * Groups five values, os, ov, lang, bv and mfrs, each defaulting to zero or empty.
 */
package com.st.publiclib.bean.response.common

data class CmetaBean(
    var os: Int = 0,
    var ov: String = "",
    var lang: String = "",
    var bv: String = "",
    var mfrs: String = ""
)

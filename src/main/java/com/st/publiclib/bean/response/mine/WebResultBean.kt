/*
 * Mutable result record whose code defaults to -1 and whose strings default to empty.
 */
package com.st.publiclib.bean.response.mine

data class WebResultBean (
    var code: Int = -1,
    var msg: String = "",
    var status: String = "",
    var data: String = ""
)

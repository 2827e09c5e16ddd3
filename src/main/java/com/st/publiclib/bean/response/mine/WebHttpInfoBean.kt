/*
 * Mutable description of one HTTP request, with every field defaulting to empty or 0.
 */
package com.st.publiclib.bean.response.mine

data class WebHttpInfoBean(
    var url: String = "",
    var params: String = "",
    var methodType: Int = 0,
    var needEncryption:String = "",
)

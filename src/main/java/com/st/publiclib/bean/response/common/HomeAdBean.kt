/*
 * Pairs an adPath with a linkUrl, both empty strings unless set.
 */
package com.st.publiclib.bean.response.common

data class HomeAdBean constructor(
    var adPath: String = "",
    var linkUrl: String = ""
)

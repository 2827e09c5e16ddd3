package com.st.publiclib.bean.response.common

/**返回的结果**/
data class HomeObjectBean constructor(
    var rst: String = ""
) : BaseRstBean()

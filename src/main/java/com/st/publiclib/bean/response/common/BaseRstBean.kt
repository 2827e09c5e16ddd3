package com.st.publiclib.bean.response.common

/**返回的结果**/
open class BaseRstBean constructor(
    open var _RejCode: String = "",
    open var retmsg: String = ""
)

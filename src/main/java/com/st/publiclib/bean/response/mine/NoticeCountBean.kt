package com.st.publiclib.bean.response.mine

import java.io.Serializable

/**
 * Unread notices and unread chat messages.
 */
data class NoticeCountBean(
    var unReadTotalNum: Int = 0,
    var imUnReadTotalNum: Int = 0
) : Serializable

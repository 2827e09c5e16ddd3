package com.st.publiclib.bean.response.home

import java.io.Serializable

/**
 * What login returns and the app keeps: the session pair sent as X-REFRESH-SECRET and
 * X-REFRESH-SESSION, the technician, and the review state of the application.
 */
data class LoginInfoBean(
    var secret: String = "",
    var session: String = "",
    var user: UserInfoBean = UserInfoBean(),
    var applyStatus: Int = -1,
    var applyRemark: String = "",
    var applyId: String = "",
    var id: String = "",
    var status: Int = 0
) : Serializable

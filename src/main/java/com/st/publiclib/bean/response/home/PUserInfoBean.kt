package com.st.publiclib.bean.response.home

import java.io.Serializable

/**
 * The account as /tec/api/v1/tec/index/info returns it: the technician and the state of the
 * review of the application (-1 none, 0 reviewing, 1 passed, 2 rejected).
 */
data class PUserInfoBean(
    var tecEntity: UserInfoBean = UserInfoBean(),
    var applyRemark: String = "",
    var applyStatus: Int = -1,
    var applyId: String = "",
    var id: String = "",
    var status: Int = 0
) : Serializable

package com.st.publiclib.bean.response.home

import java.io.Serializable

/**
 * A WeChat login.
 */
class WxLoginInfoBean : Serializable {

    /**
     * The WeChat account handed to the H5 page.
     */
    data class WxInfoBean(
        var openid: String = "",
        var token: String = "",
        var unionid: String = ""
    ) : Serializable
}

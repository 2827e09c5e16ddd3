package com.st.publiclib.bean.response.common

import java.io.Serializable

/**
 * The destination the H5 page asks to navigate to.
 */
data class NavigationInfoBean(
    var lat: Double = 0.0,
    var lng: Double = 0.0
) : Serializable

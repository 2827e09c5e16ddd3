package com.st.publiclib.bean.response.common

import java.io.Serializable

/**
 * An open city: its name, code, centre and whether it is a hot city (isHot 1).
 */
data class ServiceCityInfoBean(
    var name: String = "",
    var code: String = "",
    var cityLatitude: Double = 0.0,
    var cityLongitude: Double = 0.0,
    var isHot: Int = 0
) : Serializable

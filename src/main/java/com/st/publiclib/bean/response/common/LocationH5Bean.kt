package com.st.publiclib.bean.response.common

import java.io.Serializable

/**
 * The current location as the H5 pages read it.
 */
data class LocationH5Bean(
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var addressDesc: String = "",
    var cityId: String = "",
    var cityName: String = ""
) : Serializable

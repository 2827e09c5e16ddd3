package com.st.publiclib.bean.response.home

import java.io.Serializable

/**
 * The technician's last known position and its address.
 */
data class LocationInfoBean(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var province: String = "",
    var city: String = "",
    var district: String = "",
    var address: String = ""
) : Serializable

package com.st.publiclib.bean.response.common

import java.io.Serializable

/**
 * An address as the H5 pages send and receive it.
 */
data class ServiceH5AddressBean(
    var addressDesc: String = "",
    var cityCode: String = "",
    var cityName: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
) : Serializable

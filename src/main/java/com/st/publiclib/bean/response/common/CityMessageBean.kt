/*
 * Serializable holder of two ServiceCityInfoBean lists, hot and open areas, both defaulting to
 * empty lists rather than null.
 */
package com.st.publiclib.bean.response.common

import java.io.Serializable

data class CityMessageBean constructor(
    var hotAreas: List<ServiceCityInfoBean> = emptyList(),
    var openAreas: List<ServiceCityInfoBean> = emptyList()
) :
    Serializable

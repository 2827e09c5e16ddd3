package com.st.publiclib.bean.response.main

import com.st.publiclib.bean.response.common.ServiceCityInfoBean
import java.io.Serializable

/**
 * The open cities by group: the hot ones and all open ones.
 */
data class CityInfoBean(
    var hotAreas: List<ServiceCityInfoBean> = emptyList(),
    var openAreas: List<ServiceCityInfoBean> = emptyList()
) : Serializable

/*
 * Response that carries a CityMessageBean in rst alongside the inherited result fields.
 */
package com.st.publiclib.bean.response.common

import java.io.Serializable

/**
 * As a data class, equals, hashCode and toString use only rst, not _RejCode or retmsg.
 */
data class CommonCityInfoBean constructor(
    var rst: CityMessageBean = CityMessageBean()
) : BaseRstBean(), Serializable

/*
 * Holds, in one mutable serializable object, two sets of coordinates and city/address fields,
 * session-related strings, a user bean, device and version strings, a config bean, a dictionary
 * list and a page URL.
 */
package com.st.publiclib.bean.response.common

import com.st.publiclib.bean.response.home.ConfigInfoBean
import com.st.publiclib.bean.response.home.DictInfoBean
import com.st.publiclib.bean.response.home.PUserInfoBean
import java.io.Serializable

/**
 * Every property has a default, so a no-argument constructor exists; Java serialization of an
 * instance also requires PUserInfoBean, ConfigInfoBean and each DictInfoBean to be serializable.
 */
data class WebViewData(
    var currentLng: Double = 0.0,//当前 经度
    var currentLat: Double = 0.0,//当前 纬度
    var currentCityId: String = "",//当前 城市id
    var currentCityName: String = "",//当前 城市名字
    var currentAddressName: String = "",//当前 具体地址

    var secret: String = "",
    var session: String = "",
    var cid: String = "",
    var cmeta: String = "",

    var user: PUserInfoBean = PUserInfoBean(),

    var lng: Double = 0.0,//经度
    var lat: Double = 0.0,//纬度
    var cityId: String = "",//城市id
    var cityName: String = "",//城市名字
    var addressName: String = "",//具体地址
    var versionCode: String = "",
    var os: String = "",
    var mobilModel: String = "",
    var mobilBrand: String = "",
    var mobilSystem: String = "",

    var sysInfo: ConfigInfoBean = ConfigInfoBean(),
    var dictList: List<DictInfoBean> = listOf(),
    var currentH5Url: String = "",

    ) : Serializable

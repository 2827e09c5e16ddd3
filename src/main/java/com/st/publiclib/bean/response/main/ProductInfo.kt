package com.st.publiclib.bean.response.main

import java.io.Serializable

/**
 * A service product; money in yuan per units.
 */
data class ProductInfo(
    var label: String = "",
    var name: String = "",
    var description: String = "",
    var introduction: String = "",
    var image: String = "",
    var money: Double = 0.0,
    var units: String = ""
) : Serializable

package com.st.publiclib.bean.response.home

import java.io.Serializable

/**
 * A featured product; salePrice is in fen, as text.
 */
data class ProductDirectBean(
    var name: String = "",
    var subTitle: String = "",
    var defaultRectImage: String = "",
    var salePrice: String = "0",
    var priceTypeDesc: String = ""
) : Serializable

package com.st.publiclib.bean.response.main

import com.st.publiclib.bean.response.home.DictInfoBean
import java.io.Serializable

/**
 * A product category (a dictionary entry) and its products.
 */
data class HomeProductInfo(
    var dictInfo: DictInfoBean = DictInfoBean(),
    var productList: List<ProductInfo> = emptyList()
) : Serializable

package com.st.publiclib.bean.response.home

import java.io.Serializable

/**
 * One product chosen in an order.
 */
class ProductListBean : Serializable

package com.st.publiclib.bean.response.home

import java.io.Serializable

/**
 * One line of an order's amount details.
 */
class MoneyDetailBean : Serializable

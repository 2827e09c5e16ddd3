package com.st.publiclib.bean.response.home

import java.io.Serializable

/**
 * The platform configuration; DICT_VERSION tells when the dictionary must be loaded again.
 */
data class ConfigInfoBean(
    var DICT_VERSION: String = ""
) : Serializable

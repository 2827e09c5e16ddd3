package com.st.publiclib.bean.response.main

import java.io.Serializable

/**
 * An advertisement: its title and picture.
 */
data class AdInfoBean(
    var title: String = "",
    var image: String = ""
) : Serializable

package com.st.publiclib.bean.response.home

import java.io.Serializable

/**
 * A category cell: its title and picture path on the OSS.
 */
data class HomeTypeTabBean(
    var title: String = "",
    var pic: String = ""
) : Serializable

package com.st.publiclib.bean.response.type

import java.io.Serializable

/**
 * One slot of the day shown: its start "HH:mm" and status (0 open, 1 closed, 2 taken).
 */
data class TypeTimeBean(
    var time: String = "",
    var status: Int = 0
) : Serializable

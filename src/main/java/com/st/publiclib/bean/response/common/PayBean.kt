/*
 * Carries only a selection flag, which stays false until set.
 */
package com.st.publiclib.bean.response.common

data class PayBean(
    var isSelect: Boolean = false
)

/*
 * Pairs a question text with an integer replyId, defaulting to empty and zero.
 */
package com.st.publiclib.bean.response.common

data class CustomerServiceBean constructor(
    var question: String = "",
    var replyId: Int = 0
)

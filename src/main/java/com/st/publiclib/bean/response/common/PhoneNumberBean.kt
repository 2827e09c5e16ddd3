/*
 * Wraps one destination phone number string, empty by default.
 */
package com.st.publiclib.bean.response.common

data class PhoneNumberBean(
    var toPhoneNumber: String = ""
)

/*
 * Pairs a group name with a group id, both empty strings by default.
 */
package com.st.publiclib.bean.response.common

data class CreateGroupImBean constructor(
    var groupName: String = "",
    var groupId: String = ""
)

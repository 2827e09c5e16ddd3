/*
 * Holds storage access settings and a list of type-to-path entries; every field defaults to an
 * empty value.
 */
package com.st.publiclib.bean.response.common

data class OssInfoBean(
    var accessKeyId: String = "",
    var accessKeySecret: String = "",
    var bucketName: String = "",
    var endpoint: String = "",
    var expiration: String = "",
    var securityToken: String = "",
    var ossUrl: String = "",
    var dirPaths: List<OssDirPaths> = emptyList()
) {
    /**
     * Each entry pairs a type string with a path.
     */
    data class OssDirPaths(
        var type: String = "",
        var path: String = ""
    )
}

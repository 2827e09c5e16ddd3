package com.st.publiclib.bean.response.home

import java.io.Serializable

/**
 * One dictionary entry, handed on to the H5 pages as it is.
 */
class DictInfoBean : Serializable {
    var name: String = ""
}

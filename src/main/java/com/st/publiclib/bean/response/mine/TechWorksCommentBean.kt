package com.st.publiclib.bean.response.mine

import java.io.Serializable

/**
 * A reply under a comment on the technician's works.
 */
class TechWorksCommentBean : Serializable

/*
 * Holds one comment's detail together with the second-level comments under it. Every field has a
 * default, so the bean can be built with no arguments and a missing list reads as empty.
 */
package com.st.publiclib.bean.response.mine

data class TechWorksCommentDetailBean(
    val commentDetail: CommentDetailBean = CommentDetailBean(),
    val secondComments: List<TechWorksCommentBean> = emptyList()
) {
    /**
     * Flat record of a single comment. Its Int ids and flags default to 0 and its strings to
     * empty, so absent values read as zero or blank, not null.
     */
    data class CommentDetailBean(
        val auditStatus: Int = 0,
        val commentLevel: Int = 0,
        val content: String = "",
        val creationTimeStr: String = "",
        val id: Int = 0,
        val ifHasPraised: Int = 0,
        val parentCommentId: Int = 0,
        val parentCommentUserId: String = "",
        val praiseNum: Int = 0,
        val replyCommentId: Int = 0,
        val replyCommentUserId: String = "",
        val showAuthorId: String = "",
        val showCoverUrl: String = "",
        val showId: Int = 0,
        val topStatus: Int = 0,
        val userAvator: String = "",
        val userId: String = "",
        val userNickName: String = ""
    )
}

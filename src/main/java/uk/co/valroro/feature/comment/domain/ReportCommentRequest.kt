/*
 * Carries a report's reason and the comment id; exitOnSuccess defaults to false.
 */
package uk.co.valroro.feature.comment.domain

class ReportCommentRequest(val reason: String, val commentId: String, val flagged: Boolean, val exitOnSuccess: Boolean = false)

/*
 * Carries one page of comment-screen rows with cursors and counts for the pages before and after
 * it. It also carries optional ids for a comment to highlight and one whose replies to fetch.
 */
package uk.co.valroro.feature.comment.domain

data class CommentsElementsResponse(
  val elements: List<CommentsScreenElement> = arrayListOf(),
  var previousPage: String? = null,
  var previousPageCount: Int = 0,
  var nextPage: String? = null,
  var nextPageCount: Int = 0,
  val highlightId: String? = null,
  val fetchRepliesFor: String? = null
) {
  override fun toString(): String {
    return "CommentsElementsResponse(list=$elements, previousPage=$previousPage, previousPageCount=$previousPageCount, " +
      "nextPage=$nextPage, nextPageCount=$nextPageCount, highlightId=$highlightId, fetchRepliesFor=$fetchRepliesFor)"
  }
}

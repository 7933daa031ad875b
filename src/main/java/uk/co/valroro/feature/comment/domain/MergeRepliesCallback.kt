/*
 * Handles a loaded replies page by tagging it with the held page token, merging it into the
 * repository under the reply id, then clearing loading.
 */
package uk.co.valroro.feature.comment.domain

internal class MergeRepliesCallback(
    private val token: String,
    private val repository: CommentsRepositoryV2,
    private val replyId: String
) : (CommentsElementsResponse) -> Unit {

    override fun invoke(response: CommentsElementsResponse) {
        handleResponse(response)
    }

    private fun handleResponse(response: CommentsElementsResponse) {
        response.nextPage = token
        repository.mergeReplies(replyId, response)
        // Loading is switched off only after the merge has been made.
        repository.loadingSubject.onNext(false)
    }
}

package uk.co.valroro.feature.comment.ui

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CommentsScreenElement

/**
 * One instance per ViewModel. All list state lives in the relay, and each mutator builds a new
 * element list and re-emits it.
 */
@ViewModelScoped
class CommentsListManager @Inject constructor() {

  /**
   * Replays the latest response to new subscribers. Before the first emit, currentResponse() falls
   * back to an empty response.
   */
  private val responses = BehaviorRelay.create<CommentsElementsResponse>()

  private val expandedCommentIds = mutableSetOf<String>()

  /**
   * A read-only view over the same set, so it reflects later changes made by setCommentExpanded.
   */
  val expandedCommentIdsView: Set<String> = expandedCommentIds

  val responseRelay: Relay<CommentsElementsResponse>
    get() = responses

  // Returns the index and the first element of type T matching the predicate, or null if none matches
  private inline fun <reified T : CommentsScreenElement> findElement(predicate: (T) -> Boolean): Pair<Int, T>? {
    val elements = currentResponse().elements
    val index = elements.indexOfFirst { it is T && predicate(it) }
    // The cast holds because the index was matched with an "is T" check.
    return if (index < 0) null else Pair(index, elements[index] as T)
  }

  private fun emit(response: CommentsElementsResponse) {
    responses.accept(response)
  }

  fun clear() {
    // Emits an empty response instead of leaving the old value, so subscribers receive an empty
    // list.
    responses.accept(CommentsElementsResponse())
  }

  @Suppress("NestedBlockDepth")
  fun currentResponse(): CommentsElementsResponse {
    return responses.value ?: CommentsElementsResponse()
  }

  @Suppress("NestedBlockDepth")
  fun mergeComments(response: CommentsElementsResponse) {

    val fetchedListItems = response.elements
    val prevListItems = currentResponse().elements.toMutableList()

    //Remove replies, that belong to any top comment
    val repliesByParent = prevListItems
        // take comments
        .filterIsInstance<CommentsScreenElement.CommentElement>()
        // filter out the top comments
        .filter { it.comment.replyToId != null }
        // group by replyToId
        .groupBy { it.comment.replyToId }
    // remove all the replies from the current list
    repliesByParent.forEach { (_, replies) -> prevListItems.removeAll(replies) }

    //Remove all the replies placeholders
    val placeholdersByParent = prevListItems
        // take all the placeholders for replies
        .filterIsInstance<CommentsScreenElement.LoadNextReplies>()
        // group by parent top comment id
        .groupBy { it.commentId }
    // and remove from the list
    placeholdersByParent.forEach { (_, placeholders) -> prevListItems.removeAll(placeholders) }

    // take fetched list IDs
    val fetchedIds = fetchedListItems.map { it.id }
    // Fetched items come first, then previous items whose id was not fetched, so an id present in
    // both keeps the fetched version.
    val listItems = fetchedListItems.toMutableList()

    prevListItems.forEach {
      if (!fetchedIds.contains(it.id)) {
        listItems.add(it)
      }
    }

    // At most one LoadPreviousElements marker is kept: the old one is removed and re-added only
    // while the response has a previous page. LoadNextElements below follows the same rule.
    listItems.find { it is CommentsScreenElement.LoadPreviousElements }?.let(listItems::remove)

    if (response.previousPage != null) {
      listItems.add(CommentsScreenElement.LoadPreviousElements(response.previousPageCount))
    }

    listItems.find { it is CommentsScreenElement.LoadNextElements }?.let(listItems::remove)

    if (response.nextPage != null) {
      listItems.add(CommentsScreenElement.LoadNextElements(response.nextPageCount))
    }

    if (listItems.size > 1) {
      // order comments by timestamp
      listItems.sortBy { it.getSortKey() }
    }

    // Replies go back in after sorting so they sit directly under their parent rather than among
    // top comments by timestamp. Each parent is followed by its replies, then its LoadNextReplies
    // placeholders. Replies whose parent is no longer in the list are dropped.
    repliesByParent
        // add all the replies to the list
        .forEach { (key, value) ->

          val topComment = listItems.find { it.id == key }
          val placeholders = placeholdersByParent[key] ?: emptyList()

          if (topComment != null) {
            val indexOfTopComment = listItems.indexOf(topComment) + 1
            listItems.addAll(indexOfTopComment, value)
            listItems.addAll(indexOfTopComment + value.size, placeholders)
          }

        }

    emit(
        response.copy(
            elements = listItems
        )
    )
  }

  fun mergeReplies(commentId: String, response: CommentsElementsResponse) {
    // paginated replies
    val repliesResponse = response.elements

    // old list
    val oldListItems = currentResponse().elements

    val parentWrapper =
        (oldListItems.find { it.id == commentId } ?: return) as CommentsScreenElement.CommentElement
    // The parent index is taken before any removal. Inserting at this index plus one relies on
    // nothing before the parent being removed.
    val commentsParentIndex = oldListItems.indexOf(parentWrapper)

    val listItems = oldListItems.toMutableList()

    // remove any pagination data from list
    listItems.find { it is CommentsScreenElement.LoadNextReplies && it.commentId == commentId }
        ?.let { listItems.remove(it) }

    // retain a list of replies for the current comment
    val commentRepliesFromList = listItems
        .filter { it is CommentsScreenElement.CommentElement && it.comment.replyToId == commentId }
        .toMutableList()
    val replyIds = commentRepliesFromList.map { it.id }

    // remove these replies from the list
    listItems.removeAll(commentRepliesFromList)

    // add only new fetched replies
    repliesResponse.forEach {
      // Replies already in the list keep their existing instance, and only unseen ids from this
      // page are added.
      if (!replyIds.contains(it.id)) {
        commentRepliesFromList.add(it)
      }
    }

    response.nextPage?.let {
      commentRepliesFromList.add(CommentsScreenElement.LoadNextReplies(response.nextPageCount, it, commentId))
    }

    if (commentRepliesFromList.size > 1) {
      // order replies by timestamp
      commentRepliesFromList.sortBy { it.getSortKey() }
    }

    parentWrapper.prevPageCount = response.previousPageCount
    parentWrapper.prevPage = response.previousPage
    // Previous replies count as loaded once the response has no previous page.
    parentWrapper.allRepliesLoaded = parentWrapper.prevPage == null

    // put the replies after the parent comment
    listItems.addAll(commentsParentIndex + 1, commentRepliesFromList)

    val nextReplies = parentWrapper.comment.commentMetadata.repliesCount -
        commentRepliesFromList.count { it is CommentsScreenElement.CommentElement }

    // add counter to the left comments
    parentWrapper.nextPageRepliesCount = when {
      // Capped at 10. With repliesCount 25 and 20 loaded replies this gives 5; with 40 and 20 it gives
      // 10.
      nextReplies < 10 -> nextReplies
      else -> 10
    }

    emit(
        currentResponse().copy(
            elements = listItems
        )
    )
  }

  fun setCommentExpanded(commentId: String, isExpanded: Boolean) {
    if (isExpanded) {
      expandedCommentIds.add(commentId)
    } else {
      expandedCommentIds.remove(commentId)
    }

    // Re-emits the unchanged response so subscribers redraw with the new expanded state.
    responses.accept(currentResponse())
  }

  fun addComment(comment: Comment) {
    val list = currentResponse().elements

    val listItems = list.toMutableList()

    if (comment.replyToId != null) {
      // if we add child comment we have to calculate the offset
      val replyTo = (list.find { it.id == comment.replyToId } as? CommentsScreenElement.CommentElement)

      if (replyTo != null) {
        val replies = list
            .filterIsInstance<CommentsScreenElement.CommentElement>()
            .filter { it.comment.replyToId == comment.replyToId }

        // The new reply goes after the parent and its existing replies. With the parent at index 3
        // and 2 replies, it lands at index 6. If the parent is not in the list, the reply is not
        // added.
        val replyToIndex = listItems.indexOf(replyTo) + 1
        // add the item to the list
        listItems.add(replyToIndex + replies.size, CommentsScreenElement.CommentElement(comment))
      }
    } else {
      // if we are creating a parent comment we just add a new item
      listItems.add(CommentsScreenElement.CommentElement(comment))
    }

    emit(
        currentResponse().copy(
            elements = listItems
        )
    )
  }

  fun replaceComment(comment: Comment) {
    // Does nothing when no CommentElement has this id.
    val (index, original) = findElement<CommentsScreenElement.CommentElement> { it.comment.id == comment.id }
        ?: return

    emit(
        currentResponse()
            .copy(
                elements = currentResponse().elements.toMutableList()
                    .also { it[index] = original.copy(comment = comment) }
            )
    )
  }

  fun updateComment(commentId: String, updateComment: (Comment) -> Comment) {
    val (index, source) = findElement<CommentsScreenElement.CommentElement> { it.comment.id == commentId }
        ?: return

    val replaceWith = source.copy(comment = updateComment(source.comment))

    emit(
        currentResponse()
            .copy(
                elements = currentResponse().elements.toMutableList()
                    .also { it[index] = replaceWith }
            )
    )
  }

  fun removeComment(commentId: String) {
    val listItems = currentResponse().elements.toMutableList()

    val commentInList = (listItems.find { it.id == commentId })

    // Removes the comment, its direct replies and its reply placeholder. The response is re-emitted even when the id is
    // not found.
    if (commentInList != null) {
      val replies = listItems.filterIsInstance<CommentsScreenElement.CommentElement>()
          .filter { it.comment.replyToId == commentId }

      listItems.remove(commentInList)
      listItems.removeAll(replies)
      listItems.removeAll { it is CommentsScreenElement.LoadNextReplies && it.commentId == commentId }
    }

    emit(
        currentResponse().copy(
            elements = listItems
        )
    )
  }

}

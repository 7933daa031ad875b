/*
 * Turns a comments response into the ordered list of items the comment list displays, plus the id
 * of the comment to highlight. Factory.createListData walks the response elements in order and
 * maps each one to a single item. Comment elements go through createCommentItem, which copies the
 * comment with the caller's permission flags and decorated text, works out its reply paging fields
 * and builds its popup menu. Pagination elements become Pagination items that carry their counts.
 * The factory resolves its colours once at construction, and every comment it decorates reuses
 * them.
 */
package uk.co.valroro.feature.comment.ui

import android.app.Application

import javax.inject.Inject

import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.comment.R
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CommentsScreenElement
import uk.co.valroro.feature.comment.domain.CommentsScreenElement.CommentElement
import uk.co.valroro.feature.comment.domain.CommentsScreenElement.LoadNextElements
import uk.co.valroro.feature.comment.domain.CommentsScreenElement.LoadNextReplies
import uk.co.valroro.feature.comment.domain.CommentsScreenElement.LoadPreviousElements
import uk.co.valroro.feature.comment.ui.CommentItem.Pagination
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.resources.R as LibResources

data class UIReadyListData(
  val comments: List<CommentItem>,
  val highlightId: String?,
) {
  class Factory @Inject constructor(
    private val application: Application,
    private val highlightMapper: Highlight.Mapper
  ) {

    /**
     * Resolved once per factory from the application, so the text decorator and every comment
     * decorated later share the same colour family.
     */
    private val postColorFamily = ColorFamily.fromAttributes(application, null)
    private val textDecorator = Highlight.TextDecorator(postColorFamily)

    fun createListData(
      commentsElementsResponse: CommentsElementsResponse,
      commentPermission: CommentPermission,
      account: Account,
      selectedCommentIds: Set<String>,
    ): UIReadyListData {
      // The capacity of 10 only sizes the first allocation, and the list grows past it as needed.
      val comments = ArrayList<CommentItem>(10)

      commentsElementsResponse.elements.forEach {
        // The when covers every element type. Each comment or pagination element maps to exactly one
        // item, so the list keeps the response's order.
        val commentItem = when (it) {
          is CommentElement -> {
            createCommentItem(
              commentElement = it,
              permission = commentPermission,
              account = account,
              selectedCommentIds = selectedCommentIds,
            ).apply {
              // Set after construction. It is true only for a comment whose id equals the
              // response's highlightId, so a response whose highlightId matches no comment
              // highlights none.
              highlighted = (id == commentsElementsResponse.highlightId)
            }
          }
          is LoadNextReplies -> {
            // Besides the count, this carries the parent comment id and the next page value, so
            // the item alone says which thread and page to load.
            Pagination.NextReplies(it.elementsCount, it.commentId, it.nextPage)
          }
          is LoadNextElements -> {
            Pagination.NextComments(it.elementsCount)
          }
          is LoadPreviousElements -> {
            Pagination.PreviousComments(it.elementsCount)
          }
          // The post and CommentV2 elements belong to the CommentV2 screens and never reach this list.
          is CommentsScreenElement.PostElement, is CommentsScreenElement.CommentV2Element -> return@forEach
        }
        comments.add(commentItem)
      }
      // highlightId is passed through unchanged, next to the built items.
      return UIReadyListData(comments, commentsElementsResponse.highlightId)
    }

    private fun createCommentItem(
      commentElement: CommentElement,
      permission: CommentPermission,
      account: Account,
      selectedCommentIds: Set<String>,
    ): CommentItem.Comment {
      val comment = commentElement.comment
      // Read from the original metadata before the copy, though the copy below changes only the
      // commentable and likeable fields.
      val repliesCount = comment.commentMetadata.repliesCount

      // The copy replaces only the two permission flags and spanContent. The comment held by the
      // element is left as it was.
      return CommentItem.Comment(
        comment = comment.copy(
          commentMetadata = comment.commentMetadata.copy(
            commentable = permission.commentable,
            likeable = permission.likeable,
          ),
          spanContent = comment.content?.let { contentText ->
            val highlights = buildHighlights(
              comment = comment
            )

            textDecorator.decorate(
              text = contentText,
              highlights = highlights,
            )
          },
        ),
        previousPageUrl = commentElement.prevPage,
        prevPageRepliesCount = when {
          // A non-zero prevPageCount wins, for example 3 gives 3. When it is 0, a repliesCount of
          // 4 gives 4 and 25 gives 10.
          commentElement.prevPageCount != 0 -> commentElement.prevPageCount
          // Fall back to the reply count, capped at 10
          else -> repliesCount.takeUnless { it > 10 } ?: 10
        },
        allRepliesLoaded = commentElement.allRepliesLoaded,
        depth = if (comment.replyToId == null) 0 else 1,
        selected = selectedCommentIds.contains(comment.id),
        menuItems = buildMenuItems(
          account = account,
          comment = comment,
        ),
      )
    }

    /**
     * Hashtag highlights come first and mention highlights follow them in the combined list.
     */
    private fun buildHighlights(comment: Comment): List<Highlight> {
      return highlightMapper.toHashTags(indices = comment.hashtag) +
        highlightMapper.toMentions(indices = comment.mentionIndices)
    }

    private fun buildMenuItems(
      account: Account,
      comment: Comment,
    ): ArrayList<ThemedPopupMenu.Item> {
      // Authorship is decided only by matching the account id against the comment author's id.
      val isAuthor = account.id == comment.commentAuthor.id
      val menuItems = ArrayList<ThemedPopupMenu.Item>()
      // Non-authors get a single item, with id R.id.N.
      if (!isAuthor) {
        menuItems.add(
          ThemedPopupMenu.Item(
            id = R.id.N,
            value = application.getString(LibResources.string.Q9),
          )
        )
      } else {
        val editLabel: String
        val deleteLabel: String

        // Top-level comments (no replyToId) and replies use different label strings. The item ids
        // are the same for both.
        if (comment.replyToId == null) {
          editLabel = application.getString(LibResources.string.d2)
          deleteLabel = application.getString(LibResources.string.G1)
        } else {
          editLabel = application.getString(LibResources.string.e2)
          deleteLabel = application.getString(LibResources.string.K1)
        }

        // Authors get two items in a fixed order: R.id.J with editLabel, then R.id.I with
        // deleteLabel.
        menuItems.add(
          ThemedPopupMenu.Item(
            id = R.id.J,
            value = editLabel,
          )
        )
        menuItems.add(
          ThemedPopupMenu.Item(
            id = R.id.I,
            value = deleteLabel,
          )
        )

      }
      return menuItems
    }

  }

}

/*
 * Binds one load-more row. bind picks the label and click handler by pagination kind. A click
 * marks the item as loading, shows the progress indicator in place of the label, and calls the
 * matching callback; for replies the callback gets the parent comment id and next page URL. The
 * loading flag is stored on the item, so a rebind restores the spinner.
 */
package uk.co.valroro.feature.comment.ui

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.comment.databinding.LoadMoreCommentsBinding
import uk.co.valroro.lib.resources.R

class CommentsPaginationViewHolder(
  private val binding: LoadMoreCommentsBinding,
  private val onLoadNextReplies: (String, String) -> Unit,
  private val onLoadNextComments: () -> Unit,
  private val onLoadPreviousComments: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

  private fun bindNextComments(comments: CommentItem.Pagination.NextComments) {
    binding.viewPreviousCommentsButton.text = itemView.context.getString(
        R.string.view_next_comments,
        comments.count.toString()
    )

    binding.root.setOnClickListener {
      handlePagination(comments) { onLoadNextComments() }
    }
  }

  private fun bindNextReplies(replies: CommentItem.Pagination.NextReplies) {
    binding.viewPreviousCommentsButton.text = itemView.context.getString(
        R.string.view_next_replies,
        replies.count.toString()
    )

    binding.root.setOnClickListener {
      handlePagination(replies) {
        onLoadNextReplies(replies.commentId, replies.nextPageUrl)
      }
    }
  }

  private fun bindPreviousComments(comments: CommentItem.Pagination.PreviousComments) {
    binding.viewPreviousCommentsButton.text = itemView.context.getString(
        R.string.view_previous_comments,
        comments.count.toString()
    )

    binding.root.setOnClickListener {
      handlePagination(comments) { onLoadPreviousComments() }
    }
  }

  /**
   * A tap on an item already marked loading returns early, so repeated taps do not request the
   * same page again.
   */
  private fun handlePagination(pagination: CommentItem.Pagination, action: () -> Unit) {
    if (pagination.loading) return

    pagination.loading = true
    setLoading(true)
    action.invoke()
  }

  private fun setLoading(isLoading: Boolean) {
    binding.viewPreviousCommentsButton.isVisible = !isLoading
    binding.viewPreviousCommentsButtonProgress.isVisible = isLoading
  }

  /**
   * Loading state is applied first, so a recycled view bound to an item that is already loading
   * shows the progress indicator.
   */
  fun bind(vm: CommentItem.Pagination) {
    setLoading(vm.loading)

    when (vm) {

      is CommentItem.Pagination.PreviousComments -> bindPreviousComments(vm)

      is CommentItem.Pagination.NextComments -> bindNextComments(vm)

      is CommentItem.Pagination.NextReplies -> bindNextReplies(vm)
    }
  }

}

/*
 * Shows comments and load-more rows in a RecyclerView from a submitted list of CommentItem, which
 * DiffUtil compares first by id and then by equality. getItemViewType maps each CommentItem
 * subtype to one of four view-type numbers. onCreateViewHolder uses that number to inflate either
 * the load-more layout or the comment widget. onBindViewHolder then picks the bind call by the
 * holder's class. The constructor callbacks are passed unchanged into the holders, and the adapter
 * holds no state of its own beyond the list that ListAdapter manages.
 */
package uk.co.valroro.feature.comment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.comment.databinding.LoadMoreCommentsBinding
import uk.co.valroro.feature.comment.databinding.WidgetCommentBinding
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.video.domain.Video
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.theme.ThemeDrawables

class CommentListAdapter(
    private val themeDrawablesFamily: ThemeDrawables.Family,
    private val onLoadNextReplies: (parentCommentId: String, before: String) -> Unit,
    private val onLoadNextComments: () -> Unit,
    private val onLoadPreviousComments: () -> Unit,
    private val onReplyClicked: (comment: Comment) -> Unit,
    private val onExternalLinkClicked: (url: String) -> Unit,
    private val onLoadMoreReplies: (parentCommentId: String, after: String?) -> Unit,
    private val likeClicked: (comment: Comment) -> Unit,
    private val onAvatarClicked: (profileId: String) -> Unit,
    private val onDotMenuItemSelected: (comment: Comment, selectedItem: ThemedPopupMenu.Item) -> Unit,
    private val onMentionClicked: (profileId: String) -> Unit,
    private val onHashTagClicked: (hashtag: String) -> Unit,
    private val onGifClicked: (gif: Image) -> Unit,
    private val onImageClicked: (image: Image) -> Unit,
    private val onVideoClicked: (video: Video) -> Unit
) :
    ListAdapter<CommentItem, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<CommentItem>() {

            override fun areItemsTheSame(
                oldItem: CommentItem,
                newItem: CommentItem
            ): Boolean {
                // Rows are matched only by id, so an item whose id changes is treated as a removal
                // plus an insertion rather than as an update.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: CommentItem,
                newItem: CommentItem
            ): Boolean {
                // Relies on CommentItem's equals; any difference it reports makes the matched row
                // rebind.
                return oldItem == newItem
            }
        }
    ) {

    // These numbers must stay distinct, because onCreateViewHolder picks the layout from them and
    // throws on any value it does not list.
    private companion object {
        const val VIEW_TYPE_PREVIOUS_COMMENTS = 1
        const val VIEW_TYPE_NEXT_COMMENTS = 2
        const val VIEW_TYPE_NEXT_REPLIES = 3
        const val VIEW_TYPE_COMMENT = 4
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so adding a new CommentItem subtype will not compile until
        // it gets a view type here.
        return when (val item = getItem(position)) {
            is CommentItem.Pagination.PreviousComments -> VIEW_TYPE_PREVIOUS_COMMENTS
            is CommentItem.Pagination.NextComments -> VIEW_TYPE_NEXT_COMMENTS
            is CommentItem.Pagination.NextReplies -> VIEW_TYPE_NEXT_REPLIES
            is CommentItem.Comment -> VIEW_TYPE_COMMENT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // The safe casts skip binding when the holder and the item disagree, and the trailing
            // Unit gives both branches the same type.
            holder is CommentsPaginationViewHolder -> (getItem(position) as? CommentItem.Pagination)?.let { holder.bind(it) } ?: Unit
            holder is CommentViewHolder -> (getItem(position) as? CommentItem.Comment)?.let { holder.bind(it) } ?: Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // All three pagination types share one layout and one holder class; only the left
            // margin differs.
            VIEW_TYPE_PREVIOUS_COMMENTS, VIEW_TYPE_NEXT_COMMENTS, VIEW_TYPE_NEXT_REPLIES -> {
                (LoadMoreCommentsBinding.inflate(inflater, parent, false)).run {
                    // Inflating with the parent but without attaching gives
                    // RecyclerView.LayoutParams, which extend MarginLayoutParams, so this cast
                    // holds.
                    root.layoutParams = (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        leftMargin = if (viewType == VIEW_TYPE_NEXT_REPLIES) {
                            // Indents reply pagination under its parent comment; 56dp is converted
                            // with the screen density, for example 168 px at density 3.0.
                            Density(root.context).run { 56.dp.roundToPx() }
                        } else {
                            // Setting zero overrides any left margin the layout file sets for the
                            // previous-comments and next-comments rows.
                            0
                        }
                    }
                    CommentsPaginationViewHolder(
                        this,
                        onLoadNextReplies,
                        onLoadNextComments,
                        onLoadPreviousComments,
                    )
                }
            }
            // Named arguments keep the many callbacks of the same type from being swapped by
            // position.
            VIEW_TYPE_COMMENT -> (WidgetCommentBinding.inflate(inflater, parent, false)).run {
                CommentViewHolder(
                    themeDrawablesFamily = themeDrawablesFamily,
                    binding = this,
                    onReplyClicked = onReplyClicked,
                    onExternalLinkClicked = onExternalLinkClicked,
                    onLoadMoreReplies = onLoadMoreReplies,
                    likeClicked = likeClicked,
                    onAvatarClicked = onAvatarClicked,
                    onMentionClicked = onMentionClicked,
                    onDotMenuItemSelected = onDotMenuItemSelected,
                    onHashTagClicked = onHashTagClicked,
                    onGifClicked = onGifClicked,
                    onImageClicked = onImageClicked,
                    onVideoClicked = onVideoClicked,
                )
            }
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }
}

/*
 * Shows followed hashtags as titled horizontal strips inside a vertical list. The outer adapter
 * builds each row in code as a bold header over a nested RecyclerView. Each row's holder owns an
 * inner adapter and hands it the collection's items on every bind. The inner holders inflate a
 * card per hashtag and load its thumbnail with Glide. Taps on the card open the hashtag, while
 * taps on its container confirm and then unfollow it. Both callbacks pass unchanged from the outer
 * constructor down to every inner holder.
 */
package uk.co.valroro.feature.search.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.search.R
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.dialog.createMessageDialog
import uk.co.valroro.lib.resources.R as CommonResources

/**
 * Each list element is one HashtagItem.Collection, and each collection gets its own row with its
 * own nested list.
 */
class HashtagFollowingAdapter(
    private val onUnfollow: (HashtagItem) -> Unit,
    private val onClick: (HashtagItem) -> Unit,
) : ListAdapter<HashtagItem.Collection, HashtagFollowingAdapter.ContainerViewHolder>(HashtagFollowingAdapter.Companion) {

    /**
     * The header and RecyclerView are handed in already built by onCreateViewHolder, so this
     * holder only wires and fills them.
     */
    class ContainerViewHolder(
        root: View,
        private val header: TextView,
        recyclerView: RecyclerView,
        onUnfollow: (HashtagItem) -> Unit,
        onClick: (HashtagItem) -> Unit,
    ) : RecyclerView.ViewHolder(root) {

        /**
         * One inner adapter per row holder, so rows never share item state.
         */
        private val itemsAdapter = ItemsAdapter(onUnfollow, onClick)

        init {
            with(recyclerView) {
                val context = itemView.context
                // The layout manager and adapter are set once here, so a later bind only swaps the
                // submitted list.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, /* reverseLayout = */ false)
                adapter = itemsAdapter
            }
        }

        fun bind(item: HashtagItem.Collection) {
            // An empty collection hides its title and leaves an empty strip, so no heading shows
            // over nothing.
            header.isVisible = item.items.isNotEmpty()
            itemsAdapter.submitList(item.items)
        }
    }

    /**
     * Draws the hashtags of one collection as cards in a horizontal strip.
     */
    class ItemsAdapter(
        private val onUnfollow: (HashtagItem) -> Unit,
        private val onClick: (HashtagItem) -> Unit,
    ) : ListAdapter<HashtagItem, ItemsAdapter.FollowingViewHolder>(ItemsAdapter.Companion) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowingViewHolder {
            // The card reuses the folder item layout; attachToRoot is false because RecyclerView
            // attaches the view itself.
            val item = R.layout.layout_c_folder_item
            val view: View = LayoutInflater.from(parent.context).inflate(item, parent, false)
            return FollowingViewHolder(view, onUnfollow, onClick)
        }

        override fun onBindViewHolder(holder: FollowingViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        /**
         * Listeners are set once in init and read currentItem at tap time, so a recycled holder
         * acts on whatever it was last bound to.
         */
        class FollowingViewHolder(
            itemView: View,
            private val onUnfollow: (HashtagItem) -> Unit,
            private val onClick: (HashtagItem) -> Unit,
        ) : RecyclerView.ViewHolder(itemView) {

            private val icon: ImageView = itemView.findViewById(R.id.lclIconFollowing)
            private val progressBar: ProgressBar = itemView.findViewById(R.id.lcProgressBar)
            private val container: RelativeLayout = itemView.findViewById(R.id.lclContainer)
            private val title: TextView = itemView.findViewById(R.id.lclTitle)
            private val subtitle: TextView = itemView.findViewById(R.id.lclSubtitle)
            private val image: ImageView = itemView.findViewById(R.id.lclStoryImage)
            /**
             * Null until the first bind, and both click listeners ignore taps while it is null.
             */
            private var currentItem: HashtagItem? = null

            init {
                // Asks for confirmation before unfollowing the bound hashtag
                container.setOnClickListener { view ->
                    val item = currentItem ?: return@setOnClickListener
                    view.context.createMessageDialog { builder ->
                        builder.message = view.context.getString(CommonResources.string.unfollow_hashtag_prompt, item.text)
                        builder.actionButtonText = view.context.getString(CommonResources.string.follow_hashtag_prompt_confirm)
                        builder.cancelButtonText = view.context.getString(CommonResources.string.cancel_button_text)
                        builder.onActionClick = onActionClick@{
                            // The hashtag named in the dialog is the one unfollowed, even if the
                            // holder has been rebound by then.
                            onUnfollow(item)
                        }
                    }.show()
                }
                // A tap anywhere else on the card opens the bound hashtag without a prompt.
                itemView.setOnClickListener {
                    val item = currentItem ?: return@setOnClickListener
                    onClick(item)
                }
            }

            /**
             * Lint on the format call is suppressed; the count goes into the hashtag_follows
             * string as its argument.
             */
            @SuppressLint("StringFormatMatches")
            fun bind(item: HashtagItem) {
                currentItem = item
                title.text = item.text
                subtitle.text = itemView.context.getString(CommonResources.string.hashtag_follows, item.count)

                // The progress bar is hidden and the icon shown on each bind, so a recycled card
                // never keeps an earlier state.
                progressBar.isVisible = false
                icon.isVisible = true
                Glide.with(itemView.context)
                    .load(item.thumbnailUrl)
                    .into(image)
            }
        }

        /**
         * For inner diffs, identity is full equality of the two items, and contents compare only
         * the hashtag text.
         */
        companion object : DiffUtil.ItemCallback<HashtagItem>() {
            override fun areItemsTheSame(oldItem: HashtagItem, newItem: HashtagItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: HashtagItem, newItem: HashtagItem): Boolean {
                return oldItem.text == newItem.text
            }
        }
    }

    /**
     * Builds the row in code: a vertical LinearLayout holding the header, then the nested
     * RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder {
        val context = parent.context
        // Compose Density turns dp values into pixels for this context; at a density of 2.0, 16.dp
        // becomes 32 px.
        val density = Density(context)
        val postTheme = ColorFamily.Post(context)

        val header = TextView(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                with(density) {
                    // Margins of 16dp on left, top and right and 4dp below keep the title close to
                    // its strip.
                    setMargins(16.dp.roundToPx(), 16.dp.roundToPx(), 16.dp.roundToPx(), 4.dp.roundToPx())
                }
            }

            // The bold span covers the whole title string, since it is appended together with that
            // text.
            val spannableString = SpannableStringBuilder()
                .append(
                    /* text = */ context.getString(CommonResources.string.following_hashtags_title),
                    /* what = */ StyleSpan(Typeface.BOLD),
                    /* flags = */ Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            text = spannableString

            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(postTheme.textColor)
        }

        // lateinit lets the RecyclerView made inside addView reach the holder; it is assigned
        // before let runs.
        lateinit var recyclerView: RecyclerView
        return LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL

            addView(header)
            addView(RecyclerView(context).apply {
                recyclerView = this
                layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                with(density) {
                    setPadding(8.dp.roundToPx(), 0, 8.dp.roundToPx(), 0)
                }
                // With clipping off, cards scroll through the 8dp side padding instead of being
                // cut at its edge.
                clipToPadding = false
            })
        }.let { root ->
            ContainerViewHolder(root, header, recyclerView, onUnfollow, onClick)
        }
    }

    override fun onBindViewHolder(holder: ContainerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Both checks use full equality, so any change in a collection is treated as a removal plus an
     * insert rather than a rebind.
     */
    companion object : DiffUtil.ItemCallback<HashtagItem.Collection>() {
        override fun areItemsTheSame(
            oldItem: HashtagItem.Collection,
            newItem: HashtagItem.Collection,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: HashtagItem.Collection,
            newItem: HashtagItem.Collection,
        ): Boolean {
            return oldItem == newItem
        }
    }
}

/*
 * Shows paged HomePost items as cards, measures the size of one filled card, and compares items
 * for paging updates. The adapter inflates each card, applies the stroke style from the colour
 * family, and passes the click callback to ViewHolder. ViewHolder fills or hides each text and
 * image field, keeps the bound item, and reports taps as that item's post id. The diff callback
 * matches items by post id.
 */
package uk.co.valroro.feature.post.ui.home.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.github.satoshun.coroutine.autodispose.view.autoDisposeScope
import kotlinx.coroutines.launch
import uk.co.valroro.feature.post.R as PostResources
import uk.co.valroro.feature.post.databinding.ItemHomePostBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetImage
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.resources.R as LibResources

class HomePostAdapter(
    private val colorFamily: ColorFamily,
    private val onPostClicked: (String) -> Unit
) : PagingDataAdapter<HomePost, HomePostAdapter.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemHomePostBinding.inflate(inflater, parent, false)
        HomeCardUtil.applyStrokeStyle(binding.root, colorFamily)
        return ViewHolder(binding, onPostClicked)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // peek reads the loaded item without making the paging source load more pages. A null
        // placeholder item skips binding, so the holder keeps whatever it showed before.
        peek(position)?.let(holder::bind)
    }

    class ViewHolder(
        private val binding: ItemHomePostBinding,
        private val onPostClicked: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the last bound item so the click listener can read it. It is null until the first
         * bind, so taps before then do nothing.
         */
        private var post: HomePost? = null

        init {
            itemView.setOnClickListener { dispatchPostClick(it) }
        }

        fun bind(post: HomePost) {
            this.post = post
            bindText(binding.authorText, post.title)
            bindText(binding.dateText, post.subtitle)
            bindText(binding.captionText, post.caption)
            bindAvatar(binding.photoImage, post.image)
        }

        private fun dispatchPostClick(view: View) {
            // A tap sends nothing while no post has been bound.
            post?.post?.id?.apply(onPostClicked)
        }

        private fun bindText(
            textView: TextView,
            text: SetText?
        ) {
            // A null field is set to GONE so it takes no space. A present field is set VISIBLE
            // again, because a recycled view may have been hidden by an earlier item.
            when (text) {
                null -> {
                    textView.visibility = View.GONE
                }
                else -> {
                    textView.visibility = View.VISIBLE
                    // setText runs in a coroutine on the item view's autoDisposeScope rather than
                    // directly on the bind call.
                    itemView.autoDisposeScope.launch {
                        text.setText(textView)
                    }
                }
            }
        }

        private fun bindAvatar(
            imageView: ImageView,
            image: SetImage?
        ) {
            when (image) {
                null -> {
                    imageView.visibility = View.GONE
                }
                else -> {
                    imageView.visibility = View.VISIBLE
                    image.setImage(imageView)
                }
            }
        }
    }

    companion object {
        /**
         * Inflates a throwaway card with placeholder content and returns its (width, height) in
         * pixels.
         */
        fun measurePostSize(
            context: Context
        ): Pair<Int, Int> = ItemHomePostBinding.inflate(
            LayoutInflater.from(context),
            FrameLayout(context),
            true
        ).run {
            authorText.setText(LibResources.string.placeholder_text)
            dateText.setText(LibResources.string.placeholder_text)
            captionText.setText(LibResources.string.placeholder_text)

            // A solid drawable gives the image view content, so its size counts in the
            // measurement.
            photoImage.setImageDrawable(ColorDrawable(Color.BLACK))

            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                context.resources.getDimensionPixelSize(PostResources.dimen.home_post_width),
                View.MeasureSpec.EXACTLY
            )
            // With UNSPECIFIED height, measuredHeight is the card's natural height at the fixed
            // home_post_width width.
            val heightSpec = View.MeasureSpec.UNSPECIFIED

            root.measure(widthSpec, heightSpec)

            Pair(root.measuredWidth, root.measuredHeight)
        }
    }
}

private val diffCallback = object : DiffUtil.ItemCallback<HomePost>() {
    override fun areItemsTheSame(
        oldItem: HomePost,
        newItem: HomePost
    ): Boolean = oldItem.post.id == newItem.post.id

    override fun areContentsTheSame(
        oldItem: HomePost,
        newItem: HomePost
    ): Boolean = oldItem.post == newItem.post
}

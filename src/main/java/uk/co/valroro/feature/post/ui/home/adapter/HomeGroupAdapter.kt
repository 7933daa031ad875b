/*
 * Shows paged groups as cards with a name and a rounded-top image. The paging adapter tells groups
 * apart by id and compares them by equality. It gives every holder the same translucent colour
 * placeholder and the click callback. Each ViewHolder remembers its last bound group, so a click
 * reports that group. measureCard measures a throwaway card filled with sample content.
 */
package uk.co.valroro.feature.post.ui.home.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.ItemHomeGroupBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.image.createDrawableTransitionOptions
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.resources.R as LibResources

class HomeGroupAdapter(
    private val colorFamily: ColorFamily,
    private val onGroupClick: (Group) -> Unit
) : PagingDataAdapter<Group, HomeGroupAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<Group>() {
        override fun areContentsTheSame(oldItem: Group, newItem: Group): Boolean = oldItem == newItem

        override fun areItemsTheSame(oldItem: Group, newItem: Group): Boolean = oldItem.id == newItem.id
    }
) {
    // One ColorDrawable, the detail colour at 0.15 alpha, is shared by every holder.
    private val placeholder = ColorDrawable(withAlpha(colorFamily.detailColor, 0.15f))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A not-yet-loaded page entry returns null, and binding is skipped.
        getItem(position)?.let { group ->
            holder.bind(group)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemHomeGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                HomeCardUtil.applyStrokeStyle(root, colorFamily)
            },
            placeholder,
            onGroupClick
        )
    }

    class ViewHolder(
        private val binding: ItemHomeGroupBinding,
        private val placeHolder: Drawable,
        private val onEventClick: (Group) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private var group: Group? = null

        init {
            // A freshly created holder shows the placeholder before any image request runs.
            binding.avatarImage.setImageDrawable(placeHolder)
            itemView.setOnClickListener {
                // Reads the group at click time, so a click before bind is ignored.
                group?.let { onEventClick(it) }
            }
        }

        fun bind(group: Group) {
            // Stored first, so the click listener reports this group.
            this.group = group

            binding.nameText.text = group.name

            bindImage(group)
        }

        private fun bindImage(group: Group) {
            Glide.with(binding.avatarImage.context)
                .load(group.image?.let { ImageExt.findDefaultVersion(it, itemView.context) }?.baseUrl)
                .placeholder(placeHolder)
                .error(placeHolder)
                .transform(
                    HomeCardUtil.createCardTransformation(
                        itemView.context,
                        RoundedCornersTransformation.CornerType.TOP
                    )
                )
                .transition(createDrawableTransitionOptions())
                .into(binding.avatarImage)
        }
    }

    companion object {
        // Inflates a sample card off-screen and returns its measured width and height.
        fun measureCard(context: Context): Pair<Int, Int> {
            // Attached to a temporary FrameLayout so that its XML layout params are in place for
            // measuring.
            val itemView = ItemHomeGroupBinding.inflate(LayoutInflater.from(context), FrameLayout(context), true)
            itemView.apply {
                nameText.setText(LibResources.string.placeholder_text)
                // A black ColorDrawable fills the image slot so the measurement includes it.
                avatarImage.setImageDrawable(ColorDrawable(Color.BLACK))
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    context.resources.getDimensionPixelSize(R.dimen.home_group_card_width),
                    View.MeasureSpec.EXACTLY
                )
                // Width is fixed to the group card width dimension. The 0 height spec is
                // UNSPECIFIED, so the height wraps the content.
                root.measure(widthMeasureSpec, 0)
            }
            return itemView.root.measuredWidth to itemView.root.measuredHeight
        }
    }
}

/*
 * Shows paged events as fixed-height cards with a thumbnail, a name, an online icon, a date and up
 * to four attendee avatars. The paging adapter tells events apart by id and compares them by
 * equality. It creates holders whose content height comes from measureCard, and hands every holder
 * one lazily built placeholder drawable. Each ViewHolder keeps the event it last bound, so its
 * click listener reports the current event. measureCard fills a throwaway card with sample content
 * so that the cached height matches a fully populated card.
 */
package uk.co.valroro.feature.post.ui.home.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.ItemHomeEventBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.design.avatar.MultiAvatarDrawable
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.ThemeDrawables
import kotlin.math.roundToInt

class HomeEventAdapter(
    private val context: Context,
    private val colorFamily: ColorFamily,
    private val themeDrawables: ThemeDrawables.Family,
    private val onEventClick: (Event) -> Unit
) : PagingDataAdapter<Event, HomeEventAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<Event>() {
        /**
         * A rebind happens only when the whole event differs by equals, for example a changed name
         * or a changed friend list.
         */
        override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean = oldItem == newItem

        /**
         * Two events count as the same list entry when their ids match, so a moved or edited event
         * keeps its row.
         */
        override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean = oldItem.id == newItem.id
    }
) {
    // One LayerDrawable instance is shared by every holder, and it is only built when the first
    // holder is created.
    private val cachedPlaceholder by lazy { createPlaceholder(context, colorFamily) }
    // The sample card is measured once, on first use, and the height (second of the pair) is
    // reused for every holder.
    private val cachedDetailsHeight by lazy { measureCard(context).second }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for a page entry that has not loaded yet, and in that case binding
        // is skipped.
        getItem(position)?.let { event ->
            holder.bind(event)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemHomeEventBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                // Every card's content area gets the same measured height, whatever the bound
                // event actually contains.
                contentLayout.updateLayoutParams {
                    height = cachedDetailsHeight
                }
                HomeCardUtil.applyStrokeStyle(root, colorFamily)
            },
            cachedPlaceholder,
            themeDrawables,
            onEventClick
        )
    }

    class ViewHolder(
        private val binding: ItemHomeEventBinding,
        private val placeHolder: Drawable,
        private val themeDrawables: ThemeDrawables.Family,
        private val onEventClick: (Event) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        private companion object {
            const val MAX_AVATARS = 4
            val formatter: DateTimeFormatter = DateTimeFormat.forPattern("d MMM")
        }

        init {
            // The lambda reads event at click time, so a click before the first bind does nothing.
            itemView.setOnClickListener {
                event?.let { onEventClick(it) }
            }
        }

        private var event: Event? = null

        fun bind(event: Event) {
            // Stored before the binding steps run, because bindDate reads this field rather than
            // taking a parameter.
            this.event = event
            binding.apply {
                titleText.text = event.name
                iconImage.visibility = if (event.isOnline) View.VISIBLE else View.GONE
            }
            bindImage(event)
            bindDate()
            bindAttendees(event)
        }

        private fun bindImage(event: Event) {
            // Only the first banner image is used. No banner or no default version gives a null
            // URL, so the placeholder set as the error drawable is shown, and only the left
            // corners are rounded.
            Glide.with(binding.thumbnailImage.context)
                .load(event.bannerImage.firstOrNull()?.let { ImageExt.findDefaultVersion(it, itemView.context) }?.baseUrl)
                .placeholder(placeHolder)
                .error(placeHolder)
                .transform(
                    HomeCardUtil.createCardTransformation(
                        itemView.context,
                        RoundedCornersTransformation.CornerType.LEFT
                    )
                )
                .into(binding.thumbnailImage)
        }

        private fun bindDate() {
            // Formats with "d MMM", for example the 5th of March becomes "5 Mar". A null date sets
            // null text.
            binding.dateText.text = event?.date?.toString(formatter)
        }

        private fun bindAttendees(event: Event) {
            // An event with six going friends shows only the first four.
            val attendees = event.goingFriends.take(MAX_AVATARS)
            val context = itemView.context
            // 24 dp is converted to pixels, for example 48 px at density 2.0.
            val sizePx = with(Density(context)) { avatarSize.dp.roundToPx() }
            binding.attendees.visibility = if (attendees.isNotEmpty()) View.VISIBLE else View.GONE
            if (attendees.isNotEmpty()) {
                // A fresh layered background is created on every bind and used as the placeholder
                // for MultiAvatarDrawable.
                val placeholder = themeDrawables.createLayeredBackground()
                val avatar = MultiAvatarDrawable(context, placeholder, sizePx)
                // Attendees with no avatar, or with no version fitting the square size, are
                // dropped, so fewer URLs than attendees can be passed.
                val avatarUrls = attendees.mapNotNull { attendee ->
                    attendee.avatar?.let {
                        val dimensionF = sizePx.toFloat()
                        it.findVersionFitting(dimensionF, dimensionF)?.baseUrl
                    }
                }
                avatar.setUrls(avatarUrls)
                binding.attendees.setImageDrawable(avatar)
            }
        }
    }

    companion object {
        /**
         * The same dp size is used when binding and when measuring, so the measured height allows
         * for the avatar row.
         */
        private const val avatarSize = 24

        private fun createPlaceholder(context: Context, colorFamily: ColorFamily): LayerDrawable {
            // The icon is 80% of the thumbnail. For example, a 100 px thumb gives an 80 px icon
            // and a 10 px inset on each side.
            val thumbSize = context.resources.getDimensionPixelSize(R.dimen.home_event_image_size)
            val iconSize = (thumbSize * 0.8f).roundToInt()

            val icon = ContextCompat.getDrawable(context, LibResources.drawable.ic_event)?.apply {
                setTint(colorFamily.textColor)
            }

            val placeholder = LayerDrawable(
                arrayOf(
                    ColorDrawable(withAlpha(colorFamily.detailColor, 0.15f)),
                    icon
                )
            )

            // Centre the icon over the tinted background
            val iconInset = (thumbSize - iconSize) / 2
            // The tinted colour layer covers the drawable's full bounds.
            placeholder.setLayerInset(0, 0, 0, 0, 0)
            placeholder.setLayerInset(1, iconInset, iconInset, iconInset, iconInset)

            return placeholder
        }

        // Inflates a sample card off-screen and returns its measured width and height.
        fun measureCard(context: Context): Pair<Int, Int> {
            // The card is attached to a temporary FrameLayout so that its XML layout params are
            // applied before measuring.
            val itemView = ItemHomeEventBinding.inflate(LayoutInflater.from(context), FrameLayout(context), true)
            itemView.apply {
                // Every optional element is filled and made visible, so the measurement matches
                // the tallest content a card can show.
                thumbnailImage.setImageDrawable(createPlaceholder(context, ColorFamily.Post(context)))
                dateText.setText(LibResources.string.placeholder_text)
                titleText.setText(LibResources.string.placeholder_text)
                iconImage.visibility = View.VISIBLE
                val dimensionPx = with(Density(context)) { avatarSize.dp.roundToPx() }
                attendees.updateLayoutParams {
                    height = dimensionPx
                    width = dimensionPx
                    attendees.setImageDrawable(ColorDrawable(Color.BLACK))
                }
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    context.resources.getDimensionPixelSize(R.dimen.home_event_card_width),
                    View.MeasureSpec.EXACTLY
                )
                // A height spec of 0 is UNSPECIFIED, so the height wraps the content while the
                // width is fixed to the card width dimension.
                root.measure(widthMeasureSpec, 0)
            }
            return itemView.root.measuredWidth to itemView.root.measuredHeight
        }
    }
}

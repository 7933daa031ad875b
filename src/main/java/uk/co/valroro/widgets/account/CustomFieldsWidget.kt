/*
 * Shows a block of name/value custom fields and a wrapping row of social icons, each in its own
 * RecyclerView fed by a ListAdapter that diffs asynchronously. Callers pass a
 * WidgetCustomField.Data to setFields, which shows or hides the surrounding label and layout, then
 * hands the fields and icons to their adapters. While collapsed, which is the starting state, only
 * the first three fields are shown. The see-more button flips that flag and resubmits the list it
 * captured. Clicks flow out through two nullable callback properties: URL fields and social icons
 * report a string to onSocialIconClicked, and every other field goes to onFilterClicked.
 */
package uk.co.valroro.widgets.account

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.image.GlideImageDisplayer
import uk.co.valroro.image.ImageDisplayType
import uk.co.valroro.lib.recyclerview.asyncDifferConfig

class CustomFieldsWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Binds each icon's image by URL and reports the tapped icon to the callback it was built
     * with.
     */
    class SocialIconsAdapter(
        private val onItemClick: (WidgetSocialIcon) -> Unit,
    ) : ListAdapter<WidgetSocialIcon, SocialIconsAdapter.ViewHolder>(asyncDifferConfig(WidgetSocialIcon.DIFF_CALLBACK)) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_social_icon,
                    parent,
                    false
                ), onItemClick
            )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) =
            holder.bind(getItem(position))

        class ViewHolder(
            itemView: View,
            private val onItemClick: (WidgetSocialIcon) -> Unit,
        ) : RecyclerView.ViewHolder(itemView) {

            private val iconView = itemView.findViewById<ImageView>(R.id.image_view)
            // Set on each bind, so the single click listener from init always reports whatever
            // icon the holder currently shows; it stays null until the first bind, so an early tap
            // does nothing.
            private var boundIcon: WidgetSocialIcon? = null

            init {
                itemView.setOnClickListener {
                    boundIcon?.let(onItemClick)
                }
            }

            fun bind(item: WidgetSocialIcon) {
                boundIcon = item
                GlideImageDisplayer.displayImage(item.iconUrl, iconView, ImageDisplayType.PLAIN, 0)
            }
        }
    }

    class CustomFieldsAdapter(
        private val onSocialClick: (WidgetCustomField) -> Unit,
        private val onItemClick: (WidgetCustomField) -> Unit,
    ) : ListAdapter<WidgetCustomField, CustomFieldsAdapter.ViewHolder>(asyncDifferConfig(WidgetCustomField.DIFF_CALLBACK)) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_custom_field,
                    parent,
                    false
                ), onSocialClick, onItemClick
            )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) =
            holder.bind(getItem(position))

        class ViewHolder(
            itemView: View,
            private val onSocialClick: (WidgetCustomField) -> Unit,
            private val onItemClick: (WidgetCustomField) -> Unit,
        ) : RecyclerView.ViewHolder(itemView) {

            // Both colours are resolved once per holder from the theme and then reused by every
            // bind.
            private val tintColor = ThemeColor.POST_TINT.colorInt(itemView.context)
            private val textColor = ThemeColor.POST_TEXT.colorInt(itemView.context)
            private val title = itemView.findViewById<TextView>(R.id.title)
            private val subtitle = itemView.findViewById<TextView>(R.id.subtitle)
            private val searchIcon = itemView.findViewById<View>(R.id.icon_search)
            private var item: WidgetCustomField? = null

            init {
                itemView.setOnClickListener {
                    // URL fields go to onSocialClick and all others to onItemClick, so a field
                    // never reaches both callbacks.
                    item?.let { item ->
                        if (item.isUrl) onSocialClick(item)
                        else onItemClick(item)
                    }
                }
            }

            // URL values are drawn in the tint colour, other values in the text colour
            private fun buildSubtitle(item: WidgetCustomField): SpannableStringBuilder {
                val color = if (item.isUrl) tintColor else textColor
                val valueColorSpan = ForegroundColorSpan(color)
                return SpannableStringBuilder().apply {
                    val start = length
                    append(item.prettyString ?: "")
                    // The span covers the whole appended value, from 0 to its length, so the
                    // colour applies to the entire subtitle.
                    setSpan(valueColorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }

            fun bind(item: WidgetCustomField) {
                this.item = item
                title.text = item.name
                subtitle.text = buildSubtitle(item)
                // Only searchable fields show the search icon; tapping a field still triggers the
                // click routing either way.
                searchIcon.isVisible = item.isSearchable
            }
        }
    }

    /**
     * Not reset by setFields, so newly set data is shown in whatever collapsed or expanded state
     * the user last chose.
     */
    private var collapsed = true
    /**
     * Receives a social icon's url, or the value of a field marked as a URL.
     */
    var onSocialIconClicked: ((String) -> Unit)? = null
    var onFilterClicked: ((WidgetCustomField) -> Unit)? = null

    @DrawableRes
    private fun getSeeMoreIcon(): Int =
        if (collapsed) R.drawable.ic_expand_more else R.drawable.ic_expand_less

    /**
     * An empty list hides both the field list and the toggle and returns before the adapter is
     * updated, so the adapter keeps its last submitted list behind the hidden view.
     */
    private fun setCustomFields(data: List<WidgetCustomField>) {
        customFieldsView.isVisible = data.isNotEmpty()

        if (data.isEmpty()) {
            seeMore.isVisible = false
            return
        }

        updateCustomFields(data)
        // The toggle is only needed when there are more fields than the collapsed list shows
        seeMore.isVisible = data.size > 3
        seeMore.setImageResource(getSeeMoreIcon())
        // The listener is replaced on each call and captures this data, so the toggle always
        // re-slices the latest fields.
        seeMore.setOnClickListener(create(this, data))
    }

    private fun updateCustomFields(data: List<WidgetCustomField>) {
        // With 5 fields and collapsed true, size.coerceAtMost(3) gives 3 and rows 0 to 2 are
        // shown; with 2 fields it gives 2 and both rows are shown. subList is a view of data, not
        // a copy.
        val viewData = if (collapsed) data.subList(0, data.size.coerceAtMost(3)) else data
        customFieldsAdapter.submitList(viewData)
    }

    private fun setSocialIcons(data: List<WidgetSocialIcon>) {
        socialIconsView.isVisible = data.isNotEmpty()
        socialIconsAdapter.submitList(data)
    }

    /**
     * Assigned in initViews, which init calls first, so they are set before any other method runs.
     */
    private lateinit var seeMore: ImageView
    private lateinit var aboutLabel: View
    private lateinit var infoLayout: View
    private lateinit var socialIconsAdapter: SocialIconsAdapter
    private lateinit var customFieldsAdapter: CustomFieldsAdapter
    private lateinit var socialIconsView: RecyclerView
    private lateinit var customFieldsView: RecyclerView

    init {
        initViews()
        background = ColorDrawable(ThemeColor.POST_BACKGROUND.colorInt(context))
        // This replaces any layout params set before, so the widget fills its parent's width and
        // wraps its content height.
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    fun initViews() {
        // Inflates the layout into this ConstraintLayout, so the findViewById calls below search
        // the widget's own children.
        View.inflate(context, R.layout.widget_custom_fields, this)
        seeMore = findViewById(R.id.see_more)
        aboutLabel = findViewById(R.id.about_label)
        infoLayout = findViewById(R.id.info_layout)
        socialIconsView = findViewById(R.id.social_icons)
        // A flow layout wraps the icons onto new lines from the left instead of scrolling a single
        // row.
        socialIconsView.layoutManager = FlowLayoutManager().apply {
            isAutoMeasureEnabled = true
            setAlignment(Alignment.LEFT)
        }
        socialIconsAdapter = SocialIconsAdapter { info ->
            onSocialIconClicked?.invoke(info.url)
        }
        socialIconsView.adapter = socialIconsAdapter
        customFieldsView = findViewById(R.id.custom_fields)
        customFieldsAdapter = CustomFieldsAdapter(
            onSocialClick = {
                onSocialIconClicked?.invoke(it.value)
            },
            onItemClick = { info ->
                onFilterClicked?.invoke(info)
            }
        )
        customFieldsView.adapter = customFieldsAdapter
    }

    fun setFields(data: WidgetCustomField.Data) {
        val fields = data.fields
        val socialIcons = data.socialIcons

        // Inside with, this is the boolean: the label and info layout are hidden only when both
        // fields and icons are empty.
        with(!fields.isEmpty() || !socialIcons.isEmpty()) {
            infoLayout.isGone = !this
            aboutLabel.isGone = !this
        }
        setCustomFields(fields)
        setSocialIcons(socialIcons)
    }

    companion object {

        /**
         * Flips the flag, updates the icon to match, then resubmits either the first three fields
         * or all of them from the captured list.
         */
        private fun CustomFieldsWidget.onSeeMoreClicked(data: List<WidgetCustomField>) {
            collapsed = !collapsed
            seeMore.setImageResource(getSeeMoreIcon())
            updateCustomFields(data)
        }

        /**
         * Builds the see-more listener and binds the current data into it, so a click runs
         * onSeeMoreClicked with the data from the most recent setCustomFields.
         */
        private fun create(theView: CustomFieldsWidget, data: List<WidgetCustomField>) =
            View.OnClickListener { theView.onSeeMoreClicked(data) }
    }
}

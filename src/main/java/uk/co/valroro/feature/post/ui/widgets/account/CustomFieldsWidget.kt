/*
 * Shows an account's custom fields in one list and its social icons in a wrapping list, and hides
 * the about label and info section when both are empty. setFields splits the data and hands each
 * part to its adapter. While collapsed, the custom fields list is cut to its first few entries,
 * and the see-more button flips that state and resubmits the same list. Clicks from both adapters
 * come back through the dispatch methods to the two public callbacks, so a URL field and a social
 * icon both end up in onSocialIconClicked.
 */
package uk.co.valroro.feature.post.ui.widgets.account

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.inSpans
import androidx.core.view.isGone
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import kotlin.math.min
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.recyclerview.toAsyncDifferConfig
import uk.co.valroro.lib.resources.R as LibR
import uk.co.valroro.theme.ThemeDrawables

class CustomFieldsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives a URL string from both social icon taps and URL custom field taps; while null,
     * those taps do nothing.
     */
    var onSocialIconClicked: ((String) -> Unit)? = null

    /**
     * Receives the tapped custom field when it is not a URL.
     */
    var onFilterClicked: ((WidgetCustomField) -> Unit)? = null

    /**
     * Starts true so the first list shown is trimmed. setFields never resets it, so a later
     * setFields keeps whatever state the button last left.
     */
    private var collapsed = true

    private lateinit var aboutLabel: View
    private lateinit var infoLayout: View
    private lateinit var seeMore: ImageView
    private lateinit var customFieldsView: RecyclerView
    private lateinit var socialIconsView: RecyclerView
    private lateinit var socialIconsAdapter: SocialIconsAdapter
    private lateinit var customFieldsAdapter: CustomFieldsAdapter

    /**
     * Recomputed from collapsed on each read, so the image must be set again after every toggle,
     * as the click listener does.
     */
    @get:DrawableRes
    private val seeMoreIcon: Int get() = if (collapsed) LibR.drawable.r0 else LibR.drawable.s0

    /**
     * setupViews runs first because it assigns the lateinit views and adapters that every later
     * call reads.
     */
    init {
        setupViews()
        background = ColorDrawable(ThemeColor.POST_BACKGROUND.colorInt(context))
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun setupViews() {
        View.inflate(context, R.layout.O, this)

        seeMore = findViewById(R.id.E3)
        aboutLabel = findViewById(R.id.a)
        infoLayout = findViewById(R.id.t1)

        socialIconsView = findViewById(R.id.K3)
        // Auto-measure lets the list wrap its height around the icon rows, which flow onto new
        // lines from the left.
        socialIconsView.layoutManager = FlowLayoutManager().apply {
            isAutoMeasureEnabled = true
            setAlignment(Alignment.LEFT)
        }
        // The adapter is kept in a field through also so that setSocialIcons can submit to it
        // later.
        socialIconsView.adapter = SocialIconsAdapter(
            themeDrawablesFamily = ThemeDrawables(context).postFamily,
            onItemClick = ::dispatchSocialIconClick,
        ).also { this.socialIconsAdapter = it }

        customFieldsView = findViewById(R.id.l0)
        customFieldsView.adapter = CustomFieldsAdapter(
            onSocialClick = ::dispatchCustomFieldSocialClick,
            onItemClick = ::dispatchFilterClick,
        ).also { this.customFieldsAdapter = it }
    }

    private fun submitCustomFields(customFields: List<WidgetCustomField>) {
        // With 5 fields, collapsed submits subList(0, min(3, 5)), the first 3. With 2 fields,
        // min(3, 2) = 2, so the whole list goes through.
        val fields = if (collapsed) {
            customFields.subList(0, min(MAX_VISIBLE_FIELDS, customFields.size))
        } else {
            customFields
        }
        customFieldsAdapter.submitList(fields)
    }

    private fun setCustomFields(customFields: List<WidgetCustomField>) {
        // An empty list hides both the list and the button and returns before submitting, so the
        // adapter keeps its previous contents behind the hidden view.
        customFieldsView.isGone = customFields.isEmpty()
        if (customFields.isEmpty()) {
            seeMore.isGone = true
            return
        }

        submitCustomFields(customFields)

        // The button appears only above the limit. With exactly 3 fields, collapsing would hide
        // nothing.
        seeMore.isGone = customFields.size <= MAX_VISIBLE_FIELDS
        seeMore.setImageResource(seeMoreIcon)
        // The listener captures this call's list. Each setFields replaces it, so a toggle always
        // resubmits the latest fields under the new state.
        seeMore.setOnClickListener { _: View? ->
            collapsed = !collapsed
            seeMore.setImageResource(seeMoreIcon)
            submitCustomFields(customFields)
        }
    }

    private fun setSocialIcons(socialIcons: List<WidgetSocialIcon>) {
        socialIconsView.isGone = socialIcons.isEmpty()
        socialIconsAdapter.submitList(socialIcons)
    }

    private fun dispatchSocialIconClick(item: WidgetSocialIcon) {
        onSocialIconClicked?.invoke(item.url)
    }

    private fun dispatchCustomFieldSocialClick(item: WidgetCustomField) {
        // Custom-field social clicks share onSocialIconClicked with social icons: a URL field
        // passes its value, a social icon its url.
        onSocialIconClicked?.invoke(item.value)
    }

    private fun dispatchFilterClick(item: WidgetCustomField) {
        onFilterClicked?.invoke(item)
    }

    fun setFields(data: WidgetCustomField.Data) {
        val (customFields, socialIcons) = data
        // The about label and info section hide only when both lists are empty. Each list also
        // hides its own view when empty.
        val empty = customFields.isEmpty() && socialIcons.isEmpty()
        infoLayout.isGone = empty
        aboutLabel.isGone = empty
        setCustomFields(customFields)
        setSocialIcons(socialIcons)
    }

    class SocialIconsAdapter(
        private val themeDrawablesFamily: ThemeDrawables.Family,
        private val onItemClick: (WidgetSocialIcon) -> Unit
    ) : ListAdapter<WidgetSocialIcon, SocialIconsAdapter.ViewHolder>(WidgetSocialIcon.toAsyncDifferConfig()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.z, parent, false)
            return ViewHolder(themeDrawablesFamily, view, onItemClick)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
        }

        class ViewHolder(
            private val themeDrawablesFamily: ThemeDrawables.Family,
            itemView: View,
            private val onItemClick: (WidgetSocialIcon) -> Unit
        ) : RecyclerView.ViewHolder(itemView) {

            private val iconView = itemView.findViewById<ImageView>(R.id.q1)

            /**
             * Stays null until bind runs, so a tap before any bind is ignored.
             */
            private var icon: WidgetSocialIcon? = null

            init {
                itemView.setOnClickListener {
                    icon?.let(onItemClick)
                }
            }

            fun bind(item: WidgetSocialIcon) {
                icon = item
                // The placeholder and the error image each get their own drawable from
                // createLayeredBackground, shown while loading or if the load fails.
                Glide.with(iconView)
                    .load(item.icon)
                    .placeholder(themeDrawablesFamily.createLayeredBackground())
                    .error(themeDrawablesFamily.createLayeredBackground())
                    .into(iconView)
            }
        }
    }

    class CustomFieldsAdapter(
        private val onSocialClick: (WidgetCustomField) -> Unit,
        private val onItemClick: (WidgetCustomField) -> Unit,
    ) : ListAdapter<WidgetCustomField, CustomFieldsAdapter.ViewHolder>(WidgetCustomField.toAsyncDifferConfig()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.a, parent, false)
            return ViewHolder(view, onSocialClick, onItemClick)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
        }

        class ViewHolder(
            itemView: View,
            private val onSocialClick: (WidgetCustomField) -> Unit,
            private val onItemClick: (WidgetCustomField) -> Unit,
        )
            : RecyclerView.ViewHolder(itemView) {

            /**
             * Both colours are resolved once per holder and reused on every bind.
             */
            private val tintColor = ThemeColor.POST_TINT.colorInt(itemView.context)
            private val textColor = ThemeColor.POST_TEXT.colorInt(itemView.context)

            private val titleView = itemView.findViewById<TextView>(R.id.W3)
            private val subtitleView = itemView.findViewById<TextView>(R.id.c4)
            private val iconSearch = itemView.findViewById<View>(R.id.e1)

            private var item: WidgetCustomField? = null

            init {
                itemView.setOnClickListener {
                    item?.let {
                        // URL fields go to the social callback, which forwards their value as the
                        // link. All other fields go to the filter callback.
                        if (it.isUrl) {
                            onSocialClick(it)

                        } else {
                            onItemClick(it)
                        }
                    }
                }
            }

            fun bind(item: WidgetCustomField) {
                this.item = item
                titleView.text = item.name
                subtitleView.text = item.buildTitleSpan()
                // The search icon shows only for searchable fields.
                iconSearch.isGone = !item.isSearchable
            }
            private fun WidgetCustomField.buildTitleSpan(): SpannableStringBuilder {
                // URL values take the tint colour, and all other values take the normal text
                // colour.
                val color = if (isUrl) tintColor else textColor
                val span = ForegroundColorSpan(color)
                // prettyString is preferred, and the raw value is used when it is null. The colour
                // span covers all of the appended text.
                return SpannableStringBuilder().inSpans(span) { append(prettyString ?: value) }
            }
        }
    }

    private companion object {
        /**
         * The same limit decides both how many fields show while collapsed and whether the
         * see-more button appears.
         */
        const val MAX_VISIBLE_FIELDS = 3
    }
}

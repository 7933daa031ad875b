/*
 * Wraps a Material tab bar, inflated from a layout into this frame next to a background view that
 * can be tinted from XML. The constructors inflate the layout and read the divider tint. Each
 * color property pushes its new value into the inner tab bar or background as soon as it is
 * assigned, so the initial defaults are never applied. Tab and listener calls are forwarded to the
 * inner bar. While the view is attached, a nested listener bolds the selected tab's text and
 * restores plain text when the tab is deselected.
 */
package uk.co.valroro.lib.design.tabs

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout as GsTabLayout
import com.google.android.material.tabs.TabLayout.Tab as GsTab
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.properties.Delegates
import uk.co.valroro.lib.design.R

class TabLayout : FrameLayout {
    /**
     * Null only if the inflated layout lacks the tab_layout id; the forwarding methods then either
     * do nothing or throw through requireTabLayout.
     */
    private var tabLayout: GsTabLayout? = null
    private var backgroundView: View? = null
    private val textDecorator = TabTextDecorator()

    @get:ColorInt
    var tabDefaultDividerTint: Int by Delegates.observable(Color.WHITE) { _, _, newValue ->
        applyBackground(newValue)
    }
    @get:ColorInt
    var tabTextColor: Int by Delegates.observable(Color.WHITE) { _, _, newValue ->
        applyTextColors(newValue, tabSelectedTextColor)
    }
    @get:ColorInt var tabSelectedTextColor: Int by Delegates.observable(Color.WHITE) { _, _, newValue ->
        applyTextColors(tabTextColor, newValue)
    }
    @get:ColorInt var tabIndicatorColor: Int by Delegates.observable(Color.WHITE) { _, _, newValue ->
        applySelectedIndicator(newValue)
    }

    private fun applyBackground(@ColorInt color: Int) {
        // The default value (-1) means no divider tint was given
        if (color == Color.WHITE) return
        backgroundView?.background = ColorDrawable(color)
    }
    private fun applySelectedIndicator(@ColorInt color: Int) {
        tabLayout?.setSelectedTabIndicatorColor(color)
    }
    private fun applyTextColors(@ColorInt tabColor: Int, @ColorInt selectedColor: Int) {
        tabLayout?.setTabTextColors(tabColor, selectedColor)
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        init(set)
    }

    constructor(context: Context, set: AttributeSet?, defStyleRes: Int): super(
            context,
            set,
            defStyleRes
    ) {
        init(set)
    }

    private fun init(attrs: AttributeSet?) {
        // Inflation must come first, because the lookups below and any color assignment need the
        // inner views in place.
        inflate(context, R.layout.layout_tab_layout, this)
        tabLayout = findViewById(R.id.tab_layout)
        backgroundView = findViewById(R.id.background_view)

        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.TabLayout,
                R.attr.tabLayoutStyle,
                0
        )

        // Assigning through the delegate triggers applyBackground, so a tint given in XML is
        // painted at once; a missing attribute yields white and leaves the background untouched.
        tabDefaultDividerTint =
            typedArray.getColor(R.styleable.TabLayout_gsTabDefaultDividerTint, Color.WHITE)

        typedArray.recycle()
    }

    fun addOnTabSelectedListener(listener: GsTabLayout.OnTabSelectedListener) {
        tabLayout?.addOnTabSelectedListener(listener)
    }

    fun addTab(tab: GsTab) {
        requireTabLayout().addTab(tab)
    }

    fun setupWithViewPager(viewPager2: ViewPager2, tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy) {
        if (tabLayout == null) return
        // The mediator keeps the tabs in step with the pager's pages, configuring each tab through
        // the strategy.
        TabLayoutMediator(tabLayout!!, viewPager2, tabConfigurationStrategy).attach()
    }

    /**
     * Throws IllegalStateException when the inner bar was not found, unlike the listener methods
     * and getTabAt, which skip silently.
     */
    private fun requireTabLayout(): GsTabLayout = tabLayout ?: error("failed to inflate the instance of com.google.android.material.tabs.TabLayout")

    fun getTabAt(index: Int): GsTab? = tabLayout?.getTabAt(index)

    fun newTab(): GsTab = requireTabLayout().newTab()

    fun removeAllTabs() {
        requireTabLayout().removeAllTabs()
    }

    fun removeOnTabSelectedListener(listener: GsTabLayout.OnTabSelectedListener) {
        tabLayout?.removeOnTabSelectedListener(listener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The decorator listens only while the view is attached, so selections made while detached
        // are not bolded.
        addOnTabSelectedListener(textDecorator)
    }

    override fun onDetachedFromWindow() {
        removeOnTabSelectedListener(textDecorator)
        super.onDetachedFromWindow()
    }

    fun selectTabById(@IdRes tabId: Int) {
        for (i in 0..(tabLayout?.tabCount ?: 0)) {
            tabLayout?.getTabAt(i)?.let {
                // Stops at the first tab whose id matches; when nothing matches, no tab is
                // selected.
                if (it.id == tabId) {
                    it.select()
                    return
                }
            }
        }
    }

    class TabTextDecorator : GsTabLayout.OnTabSelectedListener {
        private fun applyBoldText(tab: GsTab) {
            val text = SpannableStringBuilder()
            val boldSpan = StyleSpan(Typeface.BOLD)
            val startIndex = text.length
            // toString drops any earlier spans, so reselecting wraps plain text again instead of
            // stacking bold spans.
            text.append(tab.text.toString())
            val endIndex = text.length
            text.setSpan(boldSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            tab.text = text
        }

        private fun resetText(tab: GsTab) {
            // Turning the text into a String discards its spans, which removes the bold.
            tab.text = tab.text.toString()
        }

        override fun onTabReselected(tab: GsTab?) {
            tab?.let(::applyBoldText)
        }

        override fun onTabSelected(tab: GsTab?) {
            tab?.let(::applyBoldText)
        }

        override fun onTabUnselected(tab: GsTab?) {
            tab?.let(::resetText)
        }
    }

}

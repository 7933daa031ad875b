/*
 * Registers theming handlers on override scopes for any View. A generic entry reads
 * showBottomNavigation from each view's inflation attributes and shows or hides every
 * BottomNavigationView in that view's activity. Three resource entries route resolved colours for
 * background, status bar colour and background tint to the matching setters. The bottom navigation
 * views are gathered once into a BottomNavigationViewHolder, which the generic entry's closure
 * caches. The holder watches the activity lifecycle and forgets its views on ON_DESTROY, so the
 * next view triggers a fresh lookup.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomnavigation.BottomNavigationView
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.view.ContextExt
import view.ViewExt

object AndroidViewInterceptor {

    /**
     * The entry is registered for View, so its lambda runs with each view and its AttributeSet.
     */
    fun GenericOverrideScope.registerGenericViewOverrides() {
        // Captured by the lambda below, so views handled by this entry share one holder and the
        // bottom navigation lookup is only repeated when the view belongs to another activity.
        var bottomNav: BottomNavigationViewHolder? = null

        entries.add(
            GenericEntry(View::class.java) { view, attrs ->
                bottomNav = view.setBottomNavVisibility(
                    bottomNavHolder = bottomNav,
                    attrs = attrs,
                )
            }
        )
    }

    /**
     * Each entry pairs an attribute with a setter and passes null as its third argument. The
     * lambda ignores its second parameter and uses only the colour.
     */
    fun OverrideScope.registerViewOverrides() {
        entries.add(
            ResourceEntry(View::class.java, android.R.attr.background, null) { view, _, color ->
                view.setViewBackground(color)
            }
        )
        entries.add(
            ResourceEntry(View::class.java, R.attr.statusBarColor, null) { view, _, color ->
                view.setWindowTint(color)
            }
        )
        entries.add(
            ResourceEntry(View::class.java, android.R.attr.backgroundTint, null) { view, _, color ->
                view.setBackgroundTint(color)
            }
        )
    }

    /**
     * Builds a WindowThemeInterceptor for this view and colour. The instance is not kept here, so
     * any effect must come from its construction.
     */
    private fun View.setWindowTint(@ColorInt color: Int) {
        WindowThemeInterceptor(this, color)
    }

    // The holder is looked up once and returned so the caller can keep it for later views.
    private fun View.setBottomNavVisibility(
        bottomNavHolder: BottomNavigationViewHolder?,
        attrs: AttributeSet?,
    ): BottomNavigationViewHolder? {
        var holder = bottomNavHolder
        // Only showBottomNavigation is requested, so index 0 is the only slot the array can have.
        val array = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.showBottomNavigation), 0, 0)
        // An indexCount of 0 means the attribute was not set for this view. In that case
        // visibility is left alone and the holder passed in is returned unchanged.
        if (array.indexCount != 0) {
            val visible = array.getBoolean(0, false)
            // The holder is reused only while it belongs to this view's activity. Otherwise it is
            // rebuilt, and createFor may return null, hence the safe call below. For example,
            // showBottomNavigation="false" hides every found bar with GONE.
            if (holder == null || !holder.isFor(this)) {
                holder = BottomNavigationViewHolder.createFor(this)
            }
            holder?.isVisible = visible
        }
        // The TypedArray must be recycled after its last read and must not be used afterwards.
        array.recycle()
        return holder
    }

    private fun View.setViewBackground(@ColorInt color: Int) {
        setBackgroundColor(color)
    }

    private fun View.setBackgroundTint(@ColorInt color: Int) {
        backgroundTintList = ColorStateListFactory.fromColor(color)
    }

    /**
     * Holds the bottom navigation views found under one activity's content view, together with
     * that activity as owner.
     */
    class BottomNavigationViewHolder private constructor(views: MutableList<BottomNavigationView>) :
        LifecycleEventObserver {

        private val views = views

        private var owner: Any? = null

        /**
         * Compares the activity by identity. It returns false before createFor sets an owner and
         * after ON_DESTROY clears it.
         */
        fun isFor(view: View): Boolean =
            owner != null && owner === ContextExt.findFragmentActivity(view.context)

        /**
         * The setter applies the value to every stored view. Once the list is cleared on destroy,
         * setting it changes nothing.
         */
        var isVisible: Boolean = false
            set(value) {
                field = value
                views.forEach {
                    it.visibility = if (value) View.VISIBLE else View.GONE
                }
            }

        companion object {
            /**
             * Returns null if the context has no FragmentActivity, if the activity has no content
             * view, or if no BottomNavigationView is found beneath it.
             */
            fun createFor(view: View): BottomNavigationViewHolder? {
                val owner = ContextExt.findFragmentActivity(view.context) ?: return null
                val contentView = owner.findViewById<View>(android.R.id.content) ?: return null
                val views = ViewExt.findViewsByClass(contentView, BottomNavigationView::class.java)
                if (views.isEmpty()) return null
                // The owner is set and the lifecycle observer added before the holder is returned,
                // so isFor and the destroy cleanup work from the first use.
                return BottomNavigationViewHolder(views.toMutableList()).also {
                    it.owner = owner
                    owner.lifecycle.addObserver(it)
                }
            }
        }

        /**
         * Dropping the views and the owner on destroy stops the holder from keeping that
         * activity's views. It also makes isFor fail, which forces a new lookup.
         */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                views.clear()
                owner = null
            }
        }
    }
}

/*
 * Turns a MaterialToolbar into a search bar by adding an expanded SearchView as the action view of
 * a menu item with the given id. If that item already exists, its search view is returned instead.
 * When the toolbar has a navigation icon tint, that tint colours the query text, cursor, hint,
 * text background, buttons and hint icon. The hint icon is reached through a reflected SearchView
 * field that is looked up once and cached.
 */
package uk.co.valroro.lib.design.appbar

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.appbar.MaterialToolbar
import java.lang.reflect.Field
import timber.log.Timber
import uk.co.valroro.feature.theme.createCursorDrawable
import kotlin.math.roundToInt

/**
 * SearchToolbar
 * Apply theme color and menu search button
 */
object SearchToolbar {

    /**
     * Resolved on first use only; a failed lookup is cached as null, so every later hint-icon tint
     * step is skipped.
     */
    private val searchHintIconField by lazy { lookUpSearchHintIconField() }

    /**
     * Use reflection to get the search hint icon drawable field of the SearchView.
     */
    private fun lookUpSearchHintIconField(): Field? {
        return try {
            // Reads the declared field with the name given here and makes it accessible; any
            // failure is logged and gives null.
            SearchView::class.java.getDeclaredField("y")
                .apply {
                    isAccessible = true
                }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get mSearchHintIcon")
            return null
        }
    }

    fun MaterialToolbar.createSearchView(@IdRes id: Int): SearchView {
        // Repeat calls with the same id reuse the first search view; the cast fails if that item's
        // action view is not a SearchView.
        menu.findItem(id)?.apply {
            return actionView as SearchView
        }

        // Clears the title, subtitle and logo so the expanded search view has the toolbar to
        // itself.
        title = null
        subtitle = null
        logo = null

        val searchView = SearchView(context).apply {
            isIconified = false
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(0, 0, 0, 0)
            }

            // clear the margins of the search bar
            findViewById<View>(androidx.appcompat.R.id.search_bar).apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(0, 0, 0, 0)
                }
            }
        }

        // All theming below runs only when the toolbar has a navigation icon tint; without one the
        // search view keeps its default colours.
        navigationIconTint?.let { tint ->
            searchView.findViewById<View>(androidx.appcompat.R.id.search_plate)
                .setBackgroundColor(ContextCompat.getColor(searchView.context, android.R.color.transparent))

            searchView.findViewById<AppCompatAutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)
                .apply {
                    setTextColor(tint)
                    setTextCursorDrawable(createCursorDrawable(searchView.context, tint))
                    // The hint is drawn at 0.4 × 255 = 102 alpha, and the text background further
                    // below at 0.2 × 255 = 51.
                    setHintTextColor(
                        ColorUtils.setAlphaComponent(tint, (HINT_TEXT_ALPHA * OPAQUE_ALPHA).roundToInt())
                    )
                    setBackgroundColor(
                        ColorUtils.setAlphaComponent(tint, (BACKGROUND_ALPHA * OPAQUE_ALPHA).roundToInt())
                    )
                }

            // Button padding and tint are applied at once only after a finished layout; otherwise
            // they wait for the search view's next layout change.
            if (searchView.isLaidOut && !searchView.isLayoutRequested) {
                // Reset the search button padding and tint the search and close buttons
                findViewById<ImageView>(androidx.appcompat.R.id.search_button).apply {
                    setPadding(0, 0, 0, 0)
                    imageTintList = ColorStateList.valueOf(tint)
                }
                findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn).apply {
                    imageTintList = ColorStateList.valueOf(tint)
                }
            } else {
                searchView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so the buttons are restyled on one
                        // layout pass only.
                        v.removeOnLayoutChangeListener(this)

                        findViewById<ImageView>(androidx.appcompat.R.id.search_button).apply {
                            setPadding(0, 0, 0, 0)
                            imageTintList = ColorStateList.valueOf(tint)
                        }
                        findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn).apply {
                            imageTintList = ColorStateList.valueOf(tint)
                        }
                    }
                })
            }

            // apply color to hint icon
            searchHintIconField?.get(searchView)?.let { hint ->
                if (hint is Drawable) hint else null
            }?.run {
                // Mutated so the tint stays on this drawable instead of reaching other users of
                // the same drawable state; the tinted drawable is then written back into the
                // field.
                mutate()
            }?.apply {
                DrawableCompat.setTint(this, tint)
                searchHintIconField?.set(searchView, this)
            }
        }

        // The item uses the platform search label and is expanded at once, so the search view
        // shows as soon as this returns.
        menu.add(Menu.NONE, id, Menu.NONE, android.R.string.search_go)
            .apply {
                actionView = searchView
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                expandActionView()
            }

        return searchView
    }

    /**
     * These are fractions of full opacity, scaled by OPAQUE_ALPHA into the 0 to 255 alpha range
     * that ColorUtils expects.
     */
    private const val HINT_TEXT_ALPHA = 0.4F

    private const val BACKGROUND_ALPHA = 0.2F

    private const val OPAQUE_ALPHA = 255
}

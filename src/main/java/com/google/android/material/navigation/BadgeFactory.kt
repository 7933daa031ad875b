/*
 * Lets a bottom navigation bar show a badge inflated from an XML resource instead of the default
 * badge. The menu view keeps its badges in a private SparseArray keyed by menu item id, and the
 * Field for it is looked up once, lazily. getOrCreateBadge uses that field to reuse or inflate a
 * badge, store it in the array and attach it to the item view. If the field cannot be found, it
 * falls back to the view's own getOrCreateBadge, which ignores the XML resource.
 */
package com.google.android.material.navigation

import android.annotation.SuppressLint
import android.util.SparseArray
import androidx.annotation.IdRes
import androidx.annotation.XmlRes
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.reflect.Field
import timber.log.Timber

@SuppressLint("RestrictedApi")
internal object BadgeFactory {

    /**
     * The cast is unchecked: it assumes the field holds badges keyed by menu item id.
     */
    private fun badgeDrawables(view: NavigationBarMenuView, field: Field): SparseArray<BadgeDrawable> {
        @Suppress("UNCHECKED_CAST")
        return field.get(view) as SparseArray<BadgeDrawable>
    }

    @SuppressLint("DiscouragedPrivateApi")
    @Suppress("SwallowedException")
    private fun findBadgeDrawablesField(): Field? {
        // Any lookup failure is logged and turned into null, so callers take the standard badge
        // path.
        return try {
            NavigationBarMenuView::class.java.getDeclaredField("badgeDrawables").apply {
                // The field is not public, so without this, Field.get would throw
                // IllegalAccessException.
                isAccessible = true
            }
        } catch (e: Exception) {
            Timber.w(e, "Can not access 'badgeDrawables' field")
            null
        }
    }

    private fun createInflatedBadge(
        @IdRes targetMenuItemId: Int,
        view: NavigationBarMenuView,
        field: Field,
        @XmlRes xmlRes: Int
    ): BadgeDrawable {
        val array = badgeDrawables(view, field)

        // Reuse the cached badge for this item, inflating it from XML on first use
        var badgeDrawable = array.get(targetMenuItemId)
        // xmlRes is only read on first inflation, so a later call with a different resource
        // returns the cached badge unchanged.
        if (badgeDrawable == null) {
            badgeDrawable = BadgeDrawable.createFromResource(view.context, xmlRes)
            array.put(targetMenuItemId, badgeDrawable)
        }

        // If no item view matches the id, the badge is still cached and returned but not attached.
        val itemView = view.findItemView(targetMenuItemId)
        if (itemView != null) {
            itemView.setBadge(badgeDrawable)
        }

        return badgeDrawable
    }

    /**
     * A null result is cached as well, so a failed lookup is not retried during the process.
     */
    private val badgeDrawablesField by lazy {
        findBadgeDrawablesField()
    }

    fun getOrCreateBadge(
        bottomNavigationView: BottomNavigationView,
        @IdRes targetMenuItemId: Int,
        @XmlRes xmlRes: Int
    ): BadgeDrawable {
        val navigationBarMenuView = bottomNavigationView.getMenuView() as NavigationBarMenuView

        // For example, with the field found and item 5 uncached, the badge is inflated from xmlRes
        // and stored at key 5; with the field null, the stock badge for 5 is returned.
        return badgeDrawablesField
            ?.let { field -> createInflatedBadge(targetMenuItemId, navigationBarMenuView, field, xmlRes) }
            ?: bottomNavigationView.getOrCreateBadge(targetMenuItemId)
    }
}

/*
 * Recolors toolbar action menu items so their text and icons match the toolbar's color family.
 * Registering adds an entry that sends each ActionMenuItemView through overrideActionMenuView.
 * That colors the view at once when it is already laid out, then hooks layout changes so each
 * later layout pass recolors it. Recoloring reads the MaterialToolbar's solid background color,
 * finds the ColorFamily with exactly that background, and picks its tint or text color by item
 * kind, faded when disabled.
 */
package uk.co.valroro.feature.theme

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.MaterialToolbar
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

object ActionMenuItemViewInterceptor {
    /**
     * roundToInt turns this into 77, the alpha out of 255 given to the disabled-state color.
     */
    private const val BLEND_ALPHA = 76.5f

    /**
     * Behaves like the internal layout listener: the bounds are ignored and only the referenced
     * view is recolored.
     */
    fun onLayoutChanged(
        view: WeakReference<ActionMenuItemView>,
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        handleLayoutChange(view, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }

    fun overrideActionMenuView(
        view: ActionMenuItemView,
        attributeSet: AttributeSet?
    ) {
        applyOverride(view, attributeSet)
    }

    private fun findColorFamily(toolbar: MaterialToolbar): ColorFamily? {
        // Only a plain ColorDrawable background can match, so any other drawable returns null.
        // Families are reloaded on every call, and the first exact ARGB match wins.
        val backgroundColor = (toolbar.background as? ColorDrawable)?.color ?: return null
        val families = ColorFamily.loadFamilies(toolbar.context)
        for (family in families) {
            if (backgroundColor == family.backgroundColor) {
                return family
            }
        }
        return null
    }

    private fun applyOverride(
        view: ActionMenuItemView,
        attributeSet: AttributeSet?
    ) {
        val viewRef = WeakReference(view)
        // Colors right away when layout has already settled, since such a view may get no further
        // layout change to fire the listener.
        if (view.isLaidOut && !view.isLayoutRequested) {
            updateItemColors(viewRef)
        }
        val layoutListener =
            View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                handleLayoutChange(
                    viewRef,
                    v,
                    left,
                    top,
                    right,
                    bottom,
                    oldLeft,
                    oldTop,
                    oldRight,
                    oldBottom
                )
            }
        if (!view.isAttachedToWindow) {
            // Already detached: drop the layout listener right away.
            view.removeOnLayoutChangeListener(layoutListener)
        } else {
            // Otherwise, drop the layout listener once the view detaches.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    view.removeOnLayoutChangeListener(layoutListener)
                }
            })
        }
        // Adds the listener now if attached; otherwise a one-shot attach listener adds it on first
        // attach and then removes itself.
        if (view.isAttachedToWindow) {
            // Listen to layout changes now, or once the view attaches.
            view.addOnLayoutChangeListener(layoutListener)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    view.addOnLayoutChangeListener(layoutListener)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    private fun handleLayoutChange(
        view: WeakReference<ActionMenuItemView>,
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
        updateItemColors(view)
    }

    private fun createColorStateList(@ColorInt color: Int): ColorStateList {
        // ColorStateList takes the first matching state set, so enabled gets the full color and
        // anything else gets alpha 77. For example, 0xFF2196F3 becomes 0x4D2196F3.
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ),
            intArrayOf(
                color,
                ColorUtils.setAlphaComponent(color, BLEND_ALPHA.roundToInt())
            )
        )
    }

    @SuppressLint("RestrictedApi")
    private fun updateItemColors(view: WeakReference<ActionMenuItemView>) {
        val actionMenuItemView = view.get() ?: return
        // Only a MaterialToolbar two levels up is handled; any other grandparent returns without
        // recoloring.
        val toolbar = actionMenuItemView.parent.parent as? MaterialToolbar ?: return
        val family = findColorFamily(toolbar) ?: return

        val itemData = actionMenuItemView.itemData
        // Items that request an action button take the family's tint color; all others take its
        // text color.
        val color = if (itemData.requestsActionButton()) {
            family.tintColor
        } else {
            family.textColor
        }
        val colorStateList = createColorStateList(color)
        actionMenuItemView.setTextColor(colorStateList)
        // Text and icon tint share the same list, and initialize is then run again with the same
        // item so the view refreshes from it.
        actionMenuItemView.itemData.setIconTintList(colorStateList)
        actionMenuItemView.initialize(actionMenuItemView.itemData, 0)
    }

    fun GenericOverrideScope.register() {
        // Adds a GenericEntry for ActionMenuItemView, so each such view passes through
        // overrideActionMenuView with its attribute set.
        entries.add(GenericEntry(ActionMenuItemView::class.java) { view, attributeSet ->
            overrideActionMenuView(view, attributeSet)
        })
    }
}

/*
 * Reads and replaces the private top and bottom EdgeEffect fields of ScrollView through
 * reflection. Each field is looked up once, on first use, made accessible and cached. A failed
 * lookup is logged and cached as null, after which every getter and setter for that side does
 * nothing.
 */
package uk.co.valroro.feature.theme

import android.annotation.SuppressLint
import android.widget.EdgeEffect
import android.widget.ScrollView
import java.lang.reflect.Field
import timber.log.Timber

@SuppressLint("SoonBlockedPrivateApi")
/**
 * Compat layer for accessing the internal [ScrollView] edge effect glows [EdgeEffect]
 */
internal object ScrollViewCompat {

    private val edgeGlowBottomField: Field? by lazy {
        lookupBottomGlowField()
    }

    private val edgeGlowTopField: Field? by lazy {
        lookupTopGlowField()
    }

    private fun lookupBottomGlowField(): Field? {
        return try {
            ScrollView::class.java.getDeclaredField("mEdgeGlowBottom")
                .apply {
                    isAccessible = true
                }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get mEdgeGlowBottom")
            null
        }
    }

    private fun lookupTopGlowField(): Field? {
        return try {
            ScrollView::class.java.getDeclaredField("mEdgeGlowTop")
                .apply {
                    isAccessible = true
                }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get mEdgeGlowTop")
            null
        }
    }

    /**
     * Returns null when the field is unavailable or holds something other than an EdgeEffect;
     * access errors are not caught here.
     */
    @Throws(IllegalAccessException::class)
    fun getBottomEdgeEffect(view: ScrollView): EdgeEffect? {
        return edgeGlowBottomField?.get(view) as? EdgeEffect
    }

    @Throws(IllegalAccessException::class)
    fun getTopEdgeEffect(view: ScrollView): EdgeEffect? {
        return edgeGlowTopField?.get(view) as? EdgeEffect
    }

    /**
     * Returns null only when the field could not be found. A successful set and a caught failure
     * both return Unit, so callers cannot tell those two apart.
     */
    fun setBottomEdgeEffect(view: ScrollView, edgeEffect: EdgeEffect): Unit? {
        return try {
            edgeGlowBottomField?.set(view, edgeEffect)
        } catch (e: Exception) {
            Timber.e(e, "Failed to get mEdgeGlowBottom")
            Unit
        }
    }

    fun setTopEdgeEffect(view: ScrollView, edgeEffect: EdgeEffect): Unit? {
        return try {
            edgeGlowTopField?.set(view, edgeEffect)
        } catch (e: Exception) {
            Timber.e(e, "Failed to set mEdgeGlowTop")
            Unit
        }
    }
}

/*
 * Reads and replaces NestedScrollView's private top and bottom EdgeEffect fields by reflection.
 * Each Field is looked up once on first use, made accessible and cached. If a lookup fails, the
 * error is logged and the field stays null, so the matching getter returns null and the setter
 * does nothing.
 */
package uk.co.valroro.feature.theme

import android.widget.EdgeEffect
import androidx.core.widget.NestedScrollView
import java.lang.reflect.Field
import timber.log.Timber

/**
 * A compatibility wrapper for [androidx.core.widget.NestedScrollView]
 *
 * This object provides a set of helper methods to retrieve and modify
 * the internal top and bottom [android.widget.EdgeEffect]s.
 */
internal object NestedScrollViewCompat {
	/**
	 * The lazy delegates keep the lookup from running until first access. A null result from a
	 * failed lookup is cached and not retried.
	 */
	private val topEdgeGlowFieldLazy = lazy(::findTopEdgeGlowField)
	private val bottomEdgeGlowFieldLazy = lazy(::findBottomEdgeGlowField)
	private val topEdgeGlowField by topEdgeGlowFieldLazy
	private val bottomEdgeGlowField by bottomEdgeGlowFieldLazy

	private fun findBottomEdgeGlowField(): Field? = try {
		NestedScrollView::class.java.getDeclaredField("mEdgeGlowBottom").apply {
			isAccessible = true
		}
	} catch (e: Exception) {
		Timber.e(e, "Failed to access mEdgeGlowBottom")
		null
	}

	private fun findTopEdgeGlowField(): Field? = try {
		NestedScrollView::class.java.getDeclaredField("mEdgeGlowTop").apply {
			isAccessible = true
		}
	} catch (e: Exception) {
		Timber.e(e, "Failed to access mEdgeGlowTop")
		null
	}

	fun getTopEdgeGlow(view: NestedScrollView): EdgeEffect? {
		// The safe cast yields null if the field holds null or a non-EdgeEffect value.
		return topEdgeGlowField?.get(view) as? EdgeEffect
	}

	fun getBottomEdgeGlow(view: NestedScrollView): EdgeEffect? {
		return bottomEdgeGlowField?.get(view) as? EdgeEffect
	}

	/**
	 * The result is null only when the field was not found. A set that throws is logged and still
	 * yields Unit.
	 */
	fun setTopEdgeGlow(view: NestedScrollView, edgeEffect: EdgeEffect): Unit? =
		try {
			topEdgeGlowField?.set(view, edgeEffect)
		} catch (e: Exception) {
			Timber.e(e, "Failed to set mEdgeGlowTop")
		}

	fun setBottomEdgeGlow(view: NestedScrollView, edgeEffect: EdgeEffect): Unit? =
		try {
			bottomEdgeGlowField?.set(view, edgeEffect)
		} catch (e: Exception) {
			Timber.e(e, "Failed to set mEdgeGlowBottom")
		}
}

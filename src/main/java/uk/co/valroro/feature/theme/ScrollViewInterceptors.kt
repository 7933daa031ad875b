/*
 * Builds inflation interceptors that give the edge glows of ScrollView and NestedScrollView the
 * POST_TINT theme color.
 */
package uk.co.valroro.feature.theme

import android.widget.EdgeEffect
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import io.github.inflationx.viewpump.Interceptor

internal fun createNestedScrollViewInterceptor(): Interceptor = TypedInterceptor(NestedScrollView::class.java) {
  (it as? NestedScrollView)?.tint()
}

internal fun createScrollViewInterceptor(): Interceptor = TypedInterceptor(ScrollView::class.java) {
  (it as? ScrollView)?.tint()
}

/**
 * When both existing glows can be read, they are recolored in place. Otherwise two new tinted
 * EdgeEffects are handed to NestedScrollViewCompat for the top and bottom.
 */
private fun NestedScrollView.tint() {
  val tintColor = ThemeColor.POST_TINT.colorInt(context)
  val bottomEdgeGlow = NestedScrollViewCompat.getBottomEdgeGlow(this)
  val topEdgeGlow = NestedScrollViewCompat.getTopEdgeGlow(this)
  if (bottomEdgeGlow != null && topEdgeGlow != null) {
    bottomEdgeGlow.color = tintColor
    topEdgeGlow.color = tintColor
  } else {
    EdgeEffect(context).let {
      it.color = tintColor
      NestedScrollViewCompat.setTopEdgeGlow(this, it)
    }
    EdgeEffect(context).let {
      it.color = tintColor
      NestedScrollViewCompat.setBottomEdgeGlow(this, it)
    }
  }
}

/**
 * ScrollView has a public setter that covers both glows, so no reflection is needed.
 */
private fun ScrollView.tint() {
  setEdgeEffectColor(ThemeColor.POST_TINT.colorInt(context))
}

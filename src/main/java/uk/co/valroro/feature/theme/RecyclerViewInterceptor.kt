/*
 * Builds a TypedInterceptor for RecyclerView whose callback sets ThemeEdgeEffectFactory as the
 * view's edge effect factory.
 */
package uk.co.valroro.feature.theme

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.github.inflationx.viewpump.Interceptor

internal fun createRecyclerViewInterceptor(): Interceptor {
    // The as? cast yields null for any other view, so the callback skips it.
    return TypedInterceptor(RecyclerView::class.java) { view: View ->
        (view as? RecyclerView)?.bindEdgeEffectFactory()
    }
}

private fun RecyclerView.bindEdgeEffectFactory() {
    edgeEffectFactory = ThemeEdgeEffectFactory
}

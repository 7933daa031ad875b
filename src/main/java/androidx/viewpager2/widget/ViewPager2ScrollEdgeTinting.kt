package androidx.viewpager2.widget

import androidx.recyclerview.widget.RecyclerView
import io.github.inflationx.viewpump.Interceptor
import uk.co.valroro.feature.theme.ThemeEdgeEffectFactory
import uk.co.valroro.feature.theme.TypedInterceptor

/**
 * Tints the overscroll glow of every inflated ViewPager2, through the RecyclerView it pages with,
 * the same way RecyclerViews are tinted.
 */
fun viewPager2ScrollEdgeTinting(): Interceptor = TypedInterceptor(ViewPager2::class.java) { view ->
    ((view as? ViewPager2)?.getChildAt(0) as? RecyclerView)?.edgeEffectFactory = ThemeEdgeEffectFactory
}

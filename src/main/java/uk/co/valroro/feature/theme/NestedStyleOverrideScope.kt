/*
 * Collects typed NestedResourceEntry registrations, each pairing a view class, a target attribute,
 * an optional default style attribute and a modify callback, and hands the list to a
 * NestedStyleInterceptor built with a ColorSchemeMap from ColorScheme.
 */
package uk.co.valroro.feature.theme

import android.view.View
import androidx.annotation.AttrRes
import io.github.inflationx.viewpump.Interceptor

class NestedStyleOverrideScope {
    val entries = mutableListOf<NestedResourceEntry<out View>>()

    fun createInterceptor(): Interceptor {
        return NestedStyleInterceptor(ColorSchemeMap.create(ColorScheme), entries)
    }

    /**
     * Reified T supplies the stored view class at runtime, and entries keep their registration
     * order.
     */
    inline fun <reified T : View> overrideStyle(
        @AttrRes targetResourceId: Int,
        @AttrRes defStyleAttr: Int? = null,
        noinline modify: (T, NestedStyle) -> Unit,
    ): NestedStyleOverrideScope =
        apply {
            // Usually 'add' works fine, but here we must do 'add as' to match the type system
            @Suppress("UNCHECKED_CAST")
            entries.add(
                NestedResourceEntry(
                    T::class.java,
                    targetResourceId,
                    defStyleAttr,
                    modify,
                ) as NestedResourceEntry<View>,
            )
        }
}

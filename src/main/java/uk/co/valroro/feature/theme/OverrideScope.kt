/*
 * Collects ResourceEntry registrations and turns them into a ResourceEntryNameInterceptor, which
 * receives the entries list together with a ColorSchemeMap created from ColorScheme.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import io.github.inflationx.viewpump.Interceptor

class OverrideScope {
    val entries = mutableListOf<ResourceEntry<out View>>()

    fun createInterceptor(): Interceptor {
        return ResourceEntryNameInterceptor(ColorSchemeMap.create(ColorScheme), entries)
    }

    /**
     * Adapts a two-argument callback to the AttributeSet-taking form by ignoring the set, so both
     * methods add the same kind of entry.
     */
    inline fun <reified T : View> overrideMatchingAttrColor(
        @AttrRes targetResourceId: Int,
        @AttrRes styleAttrId: Int? = null,
        noinline modify: (T, Int) -> Unit,
    ): OverrideScope =
        overrideMatchingAttrColorWithSet<T>(targetResourceId, styleAttrId) { view, _, colorSchemeValue ->
            modify(view, colorSchemeValue)
        }

    /**
     * The unchecked cast is not verified at runtime because generics are erased; the stored
     * T::class.java is what ties the callback to views of type T.
     */
    inline fun <reified T : View> overrideMatchingAttrColorWithSet(
        @AttrRes targetResourceId: Int,
        @AttrRes styleAttrId: Int? = null,
        noinline modify: (T, AttributeSet, Int) -> Unit,
    ): OverrideScope =
        apply {
            // Usually 'add' works fine, but here we must do 'add as' to match the type system
            @Suppress("UNCHECKED_CAST")
            entries.add(
                ResourceEntry(
                    T::class.java,
                    targetResourceId,
                    styleAttrId,
                    modify,
                ) as ResourceEntry<View>,
            )
        }
}

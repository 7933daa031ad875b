package uk.co.valroro.feature.theme

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import io.github.inflationx.viewpump.Interceptor

/**
 * A scope for configuring View modifications and creating an Interceptor.
 * Provides methods to add and apply modifications to a target View based on specific attributes.
 */
class GenericOverrideScope() {
    private val colorSchemeMap = ColorSchemeMap.create(ColorScheme)

    val entries = mutableListOf<GenericEntry<out View>>()

    fun createInterceptor(): Interceptor = GenericEntryInterceptor(entries)

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : View> add(
        noinline modify: (T, AttributeSet?) -> Unit,
    ): GenericOverrideScope {
        // The cast lets one list hold entries for any view type; the interceptor calls an entry
        // only after checking the view is assignable to its type.
        entries.add(GenericEntry(T::class.java, modify) as GenericEntry<View>)
        return this
    }

    /**
     * Resolves the theme attribute that the view's attributes reference for [attribute]
     * and looks up its color in the color scheme.
     *
     * @param attrs The attribute set containing the view's attributes
     * @param context The context used to access theme attributes
     * @param attribute The theme attribute resource ID to resolve
     * @return The resolved theme color, or null if not found
     */
    @ColorInt
    fun resolveThemeColor(
        attrs: AttributeSet?,
        context: Context,
        @AttrRes attribute: Int,
    ): Int? {
        // Views created without XML attributes have nothing to resolve, so the result is null.
        return attrs?.let {
            // A missing attribute gives NO_RESOURCE_ID and a null result; otherwise an entry name
            // such as "color_item_3" becomes "colorItem3" and is looked up as "?attr/colorItem3".
            context.obtainStyledAttributes(attrs, intArrayOf(attribute), 0, 0)
                .let { typedArray -> typedArray.getResourceId(0, NO_RESOURCE_ID).also { typedArray.recycle() } }
                .takeIf { it != NO_RESOURCE_ID }
                ?.let { context.resources.getResourceEntryName(it).toCamelCase() }
                ?.let { name -> colorSchemeMap.resolveColor(context, "?attr/$name") }
        }
    }
}

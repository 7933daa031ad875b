package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes

/**
 * A single entry describing how a resource attribute on a view should be replaced with a
 * themed color value.
 *
 * @param T             The View type this entry targets.
 * @param expectedType  Guard class — only views whose class is assignable to this class are considered.
 * @param targetResourceId  Attribute ID whose value on the view is themed.
 * @param styleAttrId   Optional theme attribute of a default style — when the view sets neither
 *                      the target attribute nor a `style`, this style is resolved to find the
 *                      `?attr/` reference that can be converted via [ColorSchemeMap].
 * @param modify        Callback that applies the resolved ARGB color to the view.
 */
data class ResourceEntry<T>(
    val expectedType: Class<T>,
    @AttrRes val targetResourceId: Int,
    @AttrRes val styleAttrId: Int? = null,
    val modify: (T, AttributeSet, Int) -> Unit
)

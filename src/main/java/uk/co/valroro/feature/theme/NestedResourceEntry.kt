/*
 * Ties a view type to the attribute holding its nested style and the callback applied with it.
 */
package uk.co.valroro.feature.theme

import androidx.annotation.AttrRes

data class NestedResourceEntry<T>(
    internal val expectedType: Class<T>,
    @AttrRes val targetResourceId: Int,
    @AttrRes val defStyleAttr: Int? = null,
    val modify: (T, NestedStyle) -> Unit,
)

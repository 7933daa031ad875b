package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.view.View

/**
 * A generic modification operation that can be applied to any View.
 */
data class GenericEntry<V : View>(
    val expectedType: Class<V>,
    val modify: (V, AttributeSet?) -> Unit,
)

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

/**
 * Adds an entry for a View subclass to a list of View entries; the interceptor runs an entry's
 * modify only on views of its expectedType, so the cast holds.
 */
@Suppress("UNCHECKED_CAST")
fun <V : View> MutableList<GenericEntry<View>>.add(entry: GenericEntry<V>): Boolean =
    add(entry as GenericEntry<View>)

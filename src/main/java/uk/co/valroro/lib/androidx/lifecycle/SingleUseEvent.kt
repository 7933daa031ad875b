package uk.co.valroro.lib.androidx.lifecycle

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wrapper for the data you want to present only once. Can be used in [LiveData] or [Flow].
 * With [consume] you get data and indicate that resource was consumed.
 */
data class SingleUseEvent<T>(
    private val content: T
) {
    /**
     * Not a constructor property, so equals and hashCode compare content only.
     */
    private val consumed = AtomicBoolean(false)

    /**
     * Get [SingleUseEvent] content without consuming it.
     */
    fun peekContent(): T = content

    /**
     * Returns [SingleUseEvent] [content] and prevents its use again.
     */
    fun consume(): T? = if (consumed.get()) {
        // The first consume returns content and later calls return null. peekContent ignores the
        // flag.
        null
    } else {
        consumed.set(true)
        content
    }
}

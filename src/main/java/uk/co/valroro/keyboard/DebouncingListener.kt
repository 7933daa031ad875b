package uk.co.valroro.keyboard

/**
 * Will trigger the callback lambda only if the the new submitted value
 * differs from the current
 */
class DebouncingListener<T> {
    var callback: (T) -> Unit = {}
    var lastValue: T? = null
        private set

    fun submitValue(value: T) {
        // The first value only seeds lastValue and never triggers the callback. Equal values never
        // trigger it either.
        if (lastValue != null && value != lastValue) {
            callback(value)
        }

        lastValue = value
    }
}

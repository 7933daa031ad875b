package androidx.compose.runtime

/**
 * [MutableState] specialized for [Long] values.
 */
@Stable
interface MutableLongState : LongState, MutableState<Long> {
    /**
     * The boxed value reads longValue; writes go through i to f, the only abstract writer.
     */
    override var value: Long
        get() = longValue
        set(value) { i(value) }

    /*
     * Sets the current value to [value].
     */
    fun i(value: Long) { f(value) }

    /*
     * Writes [value] without boxing.
     */
    public fun f(value: Long)
}

package androidx.compose.runtime

/**
 * [MutableState] specialized for [Double] values.
 */
@Stable
interface MutableDoubleState : DoubleState, MutableState<Double> {
    /**
     * Both accessors go through the unboxed members, so boxed and primitive reads see the same
     * value.
     */
    public override var value: Double
        get() = doubleValue
        set(value) { l(value) }

    /*
     * Sets the current value to [value].
     */
    fun l(value: Double) { m(value) }

    /*
     * Writes [value] without boxing.
     */
    public fun m(value: Double)
}

package androidx.compose.runtime

/**
 * [MutableState] specialized for [Float] values.
 */
@Stable
interface MutableFloatState : FloatState, MutableState<Float> {
    /**
     * The boxed value reads floatValue and writes through k to d.
     */
    override var value: Float
        get() = floatValue
        set(value) = k(value)

    fun k(value: Float) { d(value) }

    /*
     * Writes [value] without boxing.
     */
    public fun d(value: Float)
}

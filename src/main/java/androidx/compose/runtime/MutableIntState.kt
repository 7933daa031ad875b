package androidx.compose.runtime

/**
 * [MutableState] specialized for [Int] values.
 */
@Stable
interface MutableIntState : IntState, MutableState<Int> {
    /**
     * The boxed value reads intValue and writes through j to e.
     */
    override var value: Int
        get() = intValue
        set(value) { j(value) }

    fun j(value: Int) { e(value) }

    /*
     * Writes [value] without boxing.
     */
    public fun e(value: Int)
}

/*
 * Adapts a Kotlin lambda taking and returning Any? to the RxJava Function interface, so it can be
 * passed to operators such as map. The index is stored alongside the lambda and is read only by
 * apply.
 */
package uk.co.valroro.feature.account.ui.saml

import io.reactivex.functions.Function

class DelegatingFunction(
    val index: Int,
    val function: (Any?) -> Any?
) : Function<Any, Any?> {

    /**
     * Every branch, the else branch included, calls function with t. So for any index the result
     * is whatever function returns, null included.
     */
    override fun apply(t: Any): Any? = when (index) {
        0 -> function.invoke(t)
        1 -> function.invoke(t)
        2 -> function.invoke(t)
        3 -> function.invoke(t)
        4 -> function.invoke(t)
        5 -> function.invoke(t)
        6 -> function.invoke(t)
        7 -> function.invoke(t)
        8 -> function.invoke(t)
        9 -> function.invoke(t)
        10 -> function.invoke(t)
        11 -> function.invoke(t)
        12 -> function.invoke(t)
        13 -> function.invoke(t)
        14 -> function.invoke(t)
        15 -> function.invoke(t)
        16 -> function.invoke(t)
        17 -> function.invoke(t)
        18 -> function.invoke(t)
        19 -> function.invoke(t)
        20 -> function.invoke(t)
        21 -> function.invoke(t)
        22 -> function.invoke(t)
        23 -> function.invoke(t)
        24 -> function.invoke(t)
        25 -> function.invoke(t)
        26 -> function.invoke(t)
        27 -> function.invoke(t)
        28 -> function.invoke(t)
        else -> function.invoke(t)
    }
}

/*
 * Wraps a Kotlin function as an RxJava Function, passing each value to it and returning its
 * Boolean result.
 */
package uk.co.valroro.feature.home.ui.bottomnav

import io.reactivex.functions.Function

class FriendsMessagingMapper : Function<Any, Boolean> {

    val mapper: (Any) -> Boolean =
        `BadgeViewModel$observeFriendsMessagingEnabled$1`.INSTANCE
    override fun apply(t: Any): Boolean {
        return mapper.invoke(t)
    }
}

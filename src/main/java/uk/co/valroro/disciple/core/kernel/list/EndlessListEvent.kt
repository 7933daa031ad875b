/*
 * Lists the inputs that drive an EndlessList from one state to the next: items loaded at a
 * position or at the start, a load starting, a failure, or a reset.
 */
package uk.co.valroro.disciple.core.kernel.list

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

sealed class EndlessListEvent {
    data class Loaded<T : WithEntityId>(val items: List<T>, val position: Int? = null) : EndlessListEvent()
    data class LoadedToBegginig<T : WithEntityId>(val items: List<T>) : EndlessListEvent()
    object StartLoading : EndlessListEvent()
    data class Error(val errorCode: Int?, val errorMessage: String?, val error: Throwable?) : EndlessListEvent() {
        /**
         * A missing error code becomes -1, and a missing message an empty one.
         */
        fun toBasicError() = BasicError(errorCode ?: -1, errorMessage.orEmpty(), error)
    }

    class Reset : EndlessListEvent()
}

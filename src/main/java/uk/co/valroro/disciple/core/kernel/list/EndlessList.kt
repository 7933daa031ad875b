/*
 * Models the state of a paged list. Each state carries the items loaded so far, so the list stays
 * available while loading or after an error, and Error also holds the BasicError.
 */
package uk.co.valroro.disciple.core.kernel.list

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

sealed class EndlessList<T : WithEntityId> {
    abstract val items: List<T>

    class NotReady<T : WithEntityId>(override val items: List<T>) : EndlessList<T>()
    class Loading<T : WithEntityId>(override val items: List<T>) : EndlessList<T>()
    class Error<T: WithEntityId>(override val items: List<T>,
                                 val error: BasicError) : EndlessList<T>()
    class Ready<T: WithEntityId>(override val items: List<T>) : EndlessList<T>()
}

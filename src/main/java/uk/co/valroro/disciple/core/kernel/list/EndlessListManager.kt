/*
 * Defines a paged-list controller as a state machine. Events arrive on a PublishSubject, applyEvent
 * maps the current EndlessList and an event to the next state, and stateSubject keeps the latest
 * state for new subscribers. Implementers supply how loaded pages merge into the list.
 */
package uk.co.valroro.disciple.core.kernel.list

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

interface EndlessListManager<T : WithEntityId> {
    var nextPage: String?
    val eventSubject: PublishSubject<EndlessList<T>>
    val stateSubject: BehaviorSubject<EndlessList<T>>

    /**
     * Until any state has been pushed, this reads as NotReady with an empty list.
     */
    fun currentList(): EndlessList<T> = stateSubject.value ?: EndlessList.NotReady(listOf())

    /**
     * Back to NotReady with an empty list and no next page.
     */
    fun reset() {
        nextPage = null
        stateSubject.onNext(EndlessList.NotReady(listOf()))
    }

    /**
     * Returns null for StartLoading while already Loading, instead of a second Loading state, and
     * every other pair yields a state. Reset always gives NotReady with an empty list, and Error
     * keeps the current items: Ready with 20 items plus an Error event gives an Error state
     * holding those 20. From NotReady, Loaded and LoadedToBegginig skip the merge hooks and take
     * the items as the whole list.
     */
    fun applyEvent(list: EndlessList<T>, event: EndlessListEvent): EndlessList<T>? = when (list) {
        is EndlessList.NotReady -> when (event) {
            is EndlessListEvent.StartLoading -> EndlessList.Loading(list.items)
            is EndlessListEvent.Error -> EndlessList.Error(list.items, event.toBasicError())
            is EndlessListEvent.Loaded<*> -> EndlessList.Ready(event.items as List<T>)
            is EndlessListEvent.LoadedToBegginig<*> -> EndlessList.Ready((event as EndlessListEvent.LoadedToBegginig<T>).items)
            is EndlessListEvent.Reset -> EndlessList.NotReady(listOf())
        }

        is EndlessList.Loading -> when (event) {
            is EndlessListEvent.StartLoading -> null
            is EndlessListEvent.Error -> EndlessList.Error(
                list.items,
                event.toBasicError()
            )
            is EndlessListEvent.Loaded<*> -> mergeLoaded(
                (event as? EndlessListEvent.Loaded<T>)?.position, list,
                event as EndlessListEvent.Loaded<T>
            )
            is EndlessListEvent.LoadedToBegginig<*> -> prependItems(list, event as EndlessListEvent.LoadedToBegginig<T>)
            is EndlessListEvent.Reset -> EndlessList.NotReady(listOf())
        }

        is EndlessList.Ready -> when (event) {
            is EndlessListEvent.StartLoading -> EndlessList.Loading(list.items)
            is EndlessListEvent.Error -> EndlessList.Error(
                list.items,
                event.toBasicError()
            )
            is EndlessListEvent.Loaded<*> -> mergeLoaded(
                (event as? EndlessListEvent.Loaded<*>)?.position, list,
                event as EndlessListEvent.Loaded<T>
            ) as? EndlessList.Ready<T>
            is EndlessListEvent.LoadedToBegginig<*> -> prependItems(list, event as EndlessListEvent.LoadedToBegginig<T>)
            is EndlessListEvent.Reset -> EndlessList.NotReady(listOf())
        }

        is EndlessList.Error -> when (event) {
            is EndlessListEvent.StartLoading -> EndlessList.Loading(list.items)
            is EndlessListEvent.Error -> EndlessList.Error(list.items, event.toBasicError())
            is EndlessListEvent.Loaded<*> -> mergeLoaded(
                (event as? EndlessListEvent.Loaded<*>)?.position,
                list,
                event as EndlessListEvent.Loaded<T>
            ) as? EndlessList.Ready<T>
            is EndlessListEvent.LoadedToBegginig<*> -> prependItems(list, event as EndlessListEvent.LoadedToBegginig<T>)
            is EndlessListEvent.Reset -> EndlessList.NotReady(listOf())
        }
    }

    /**
     * Merge hook that applyEvent calls for LoadedToBegginig outside NotReady, and it must return a
     * Ready state.
     */
    fun prependItems(list: EndlessList<T>, begginig: EndlessListEvent.LoadedToBegginig<T>): EndlessList.Ready<T>

    /**
     * Merge hook for Loaded outside NotReady, given the event's position, which may be null.
     */
    fun mergeLoaded(index: Int?, list: EndlessList<T>,
                    loaded: EndlessListEvent.Loaded<T>): EndlessList.Ready<T>

    fun showError(index: Int?, message: String?, error: Throwable?)

    fun appendItems(list: List<T>)

    fun setList(list: List<T>)

    fun loadWithNextPage(nextPage: String?, list: List<T>)

    fun replaceWithPage(nextPage: String?, list: List<T>)

    fun startLoading()
}

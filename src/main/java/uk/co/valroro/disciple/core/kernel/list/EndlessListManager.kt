/*
 * Defines a paged-list controller as a state machine. Events arrive on a PublishSubject, reduce
 * maps the current EndlessList and an event to the next state, and stateSubject keeps the latest
 * state for new subscribers. Implementers supply how loaded pages merge into the list and how
 * items are stored under list ids.
 */
package uk.co.valroro.disciple.core.kernel.list

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

interface EndlessListManager<T : WithEntityId> {
    val listId: String
    val events: PublishSubject<EndlessListEvent>
    val stateSubject: BehaviorSubject<EndlessList<T>>

    /**
     * Until any state has been pushed, this reads as NotReady with an empty list.
     */
    val currentList: EndlessList<T>
        get() = stateSubject.value ?: EndlessList.NotReady(listOf())

    fun reset()

    /**
     * Returns null for StartLoading while already Loading, instead of a second Loading state, and
     * every other pair yields a state. Reset always gives NotReady with an empty list, and Error
     * keeps the current items: Ready with 20 items plus an Error event gives an Error state
     * holding those 20. From NotReady, Loaded and LoadedToBegginig skip the merge hooks and take
     * the records as the whole list.
     */
    fun reduce(list: EndlessList<T>, event: EndlessListEvent) = when (list) {
        is EndlessList.NotReady -> when (event) {
            is EndlessListEvent.StartLoading -> EndlessList.Loading(list.list)
            is EndlessListEvent.Error -> EndlessList.Error(list.list, event.toBasicError())
            is EndlessListEvent.Loaded<*> -> EndlessList.Ready(event.records as List<T>)
            is EndlessListEvent.LoadedToBegginig<*> -> EndlessList.Ready((event as EndlessListEvent.LoadedToBegginig<T>).records)
            is EndlessListEvent.Reset -> EndlessList.NotReady(listOf())
        }

        is EndlessList.Loading -> when (event) {
            is EndlessListEvent.StartLoading -> null
            is EndlessListEvent.Error -> EndlessList.Error(
                list.list,
                event.toBasicError()
            )
            is EndlessListEvent.Loaded<*> -> onLoaded(
                (event as? EndlessListEvent.Loaded<T>)?.position, list,
                event as EndlessListEvent.Loaded<T>
            )
            is EndlessListEvent.LoadedToBegginig<*> -> onLoadedToBeginning(list, event as EndlessListEvent.LoadedToBegginig<T>)
            is EndlessListEvent.Reset -> EndlessList.NotReady(listOf())
        }

        is EndlessList.Ready -> when (event) {
            is EndlessListEvent.StartLoading -> EndlessList.Loading(list.list)
            is EndlessListEvent.Error -> EndlessList.Error(
                list.list,
                event.toBasicError()
            )
            is EndlessListEvent.Loaded<*> -> onLoaded(
                (event as? EndlessListEvent.Loaded<*>)?.position, list,
                event as EndlessListEvent.Loaded<T>
            ) as? EndlessList.Ready<T>
            is EndlessListEvent.LoadedToBegginig<*> -> onLoadedToBeginning(list, event as EndlessListEvent.LoadedToBegginig<T>)
            is EndlessListEvent.Reset -> EndlessList.NotReady(listOf())
        }

        is EndlessList.Error -> when (event) {
            is EndlessListEvent.StartLoading -> EndlessList.Loading(list.list)
            is EndlessListEvent.Error -> EndlessList.Error(list.list, event.toBasicError())
            is EndlessListEvent.Loaded<*> -> onLoaded(
                (event as? EndlessListEvent.Loaded<*>)?.position,
                list,
                event as EndlessListEvent.Loaded<T>
            ) as? EndlessList.Ready<T>
            is EndlessListEvent.LoadedToBegginig<*> -> onLoadedToBeginning(list, event as EndlessListEvent.LoadedToBegginig<T>)
            is EndlessListEvent.Reset -> EndlessList.NotReady(listOf())
        }
    }

    /**
     * Merge hook that reduce calls for LoadedToBegginig outside NotReady, and it must return a
     * Ready state.
     */
    fun onLoadedToBeginning(list: EndlessList<T>, event: EndlessListEvent.LoadedToBegginig<T>): EndlessList.Ready<T>

    /**
     * Merge hook for Loaded outside NotReady, given the event's position, which may be null.
     */
    fun onLoaded(position: Int?, list: EndlessList<T>,
                 event: EndlessListEvent.Loaded<T>): EndlessList.Ready<T>

    fun onError(position: Int?, items: String?, error: Throwable?)

    fun onItemsLoaded(items: List<T>)

    fun setListId(listId: String?)

    fun setItems(items: List<T>)

    fun putItems(listId: String?, items: List<T>)

    fun putItemsForId(id: String, items: List<T>)
}

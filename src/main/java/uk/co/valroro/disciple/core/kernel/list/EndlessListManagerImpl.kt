/*
 * Keeps the next-page cursor and publishes list states through two Rx subjects. Each mutating call
 * folds an event into a starting list with applyEvent and passes the result to emit. setList and
 * replaceWithPage start from an empty NotReady list, which drops current items, while the other
 * calls build on currentList(). prependItems and mergeLoaded only build new Ready lists and do not
 * touch the subjects.
 */
package uk.co.valroro.disciple.core.kernel.list

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class EndlessListManagerImpl<T : WithEntityId> : EndlessListManager<T> {

    /**
     * Only loadWithNextPage and replaceWithPage change this cursor, and setList leaves it as it
     * was.
     */
    override var nextPage: String? = null
    override val eventSubject: PublishSubject<EndlessList<T>> = PublishSubject.create()
    /**
     * Replays the latest state to new subscribers and starts as an empty NotReady, while
     * eventSubject only delivers states emitted after subscribing.
     */
    override val stateSubject =
        BehaviorSubject.createDefault<EndlessList<T>>(EndlessList.NotReady(emptyList()))

    override fun setList(list: List<T>) {
        emit(applyEvent(EndlessList.NotReady(emptyList()), EndlessListEvent.Loaded(list)))
    }

    override fun loadWithNextPage(nextPage: String?, list: List<T>) {
        this.nextPage = nextPage
        emit(applyEvent(currentList(), EndlessListEvent.Loaded(list)))
    }

    override fun prependItems(
        list: EndlessList<T>,
        begginig: EndlessListEvent.LoadedToBegginig<T>
    ): EndlessList.Ready<T> {
        return EndlessList.Ready(begginig.items + list.items)
    }

    override fun mergeLoaded(
        index: Int?,
        list: EndlessList<T>,
        loaded: EndlessListEvent.Loaded<T>
    ): EndlessList.Ready<T> {
        val events = loaded.items
        return when (index) {
            // A null index appends, 0 prepends, and any other index inserts, so for [a,b,c] with
            // index 2 and loaded [x] the result is [a,b,x,c].
            null -> EndlessList.Ready(list.items + events)
            0 -> EndlessList.Ready(events + list.items)
            else -> EndlessList.Ready(list.items.toMutableList().apply {
                addAll(index, events)
            })
        }
    }

    override fun replaceWithPage(nextPage: String?, list: List<T>) {
        this.nextPage = nextPage
        emit(applyEvent(EndlessList.NotReady(emptyList()), EndlessListEvent.Loaded(list)))
    }

    override fun showError(index: Int?, message: String?, error: Throwable?) {
        val list: EndlessList<T> = currentList()
        // The explicit message wins, then the throwable's message, then the literal "Error".
        val errorMessage = message ?: error?.message ?: "Error"

        emit(applyEvent(list, EndlessListEvent.Error(index, errorMessage, error)))
    }

    override fun appendItems(list: List<T>) {
        emit(applyEvent(currentList(), EndlessListEvent.Loaded(list)))
    }

    override fun startLoading() {
        emit(applyEvent(currentList(), EndlessListEvent.StartLoading))
    }

    /**
     * A null result emits nothing, and otherwise both subjects get the same state, eventSubject
     * first.
     */
    fun emit(list: EndlessList<T>?) {
        list?.let {
            eventSubject.onNext(list)
            stateSubject.onNext(list)
        }

    }
}

/*
 * Asks other screens to reload a post after an edit by sending a RefreshPost event through RxBus.
 */
package uk.co.valroro.feature.post.ui.create

import io.reactivex.Completable
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.eventbus.RxBus
import uk.co.valroro.disciple.core.kernel.eventbus.RxEvent

class OnPostEdit @Inject constructor() {

    /**
     * The event is sent each time the Completable is subscribed, not when it is built.
     */
    fun createRefreshCompletable(id: String): Completable = Completable.fromCallable { emitRefreshEvent(id) }

    private fun emitRefreshEvent(id: String) =
        RxBus.publisher.onNext(RxEvent.RefreshPost(id))

    @JvmInline
    value class PostId(val value: String) {
        override fun toString(): String = "PostId(value=$value)"
    }
}

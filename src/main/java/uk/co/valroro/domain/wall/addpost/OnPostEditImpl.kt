/*
 * Handles an edited post by sending a RefreshPost event with its id on the global RxBus; a nested
 * Hilt module binds this class as OnPostEdit.
 */
package uk.co.valroro.domain.wall.addpost

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import io.reactivex.Completable
import uk.co.valroro.domain.RxBus
import uk.co.valroro.domain.RxEvent
import uk.co.valroro.feature.post.ui.create.OnPostEdit
import javax.inject.Inject

class OnPostEditImpl @Inject constructor() : OnPostEdit {

    override fun invoke(id: OnPostEdit.PostId): Completable = refreshPost(id.value)

    /**
     * fromCallable defers the send until subscription, so calling invoke without subscribing sends
     * nothing.
     */
    private fun refreshPost(postId: String): Completable = Completable.fromCallable {
        RxBus.send(RxEvent.RefreshPost(postId))
    }

    @InstallIn(ActivityRetainedComponent::class)
    @dagger.Module
    abstract class Module {
        @Binds
        abstract fun bindOnPostEdit(impl: OnPostEditImpl): OnPostEdit
    }
}

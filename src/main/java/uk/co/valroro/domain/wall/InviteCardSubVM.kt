/*
 * Posts an invite card to states when the configuration has email notifications enabled and the
 * given group is valid. Each setGroup call drops the previous configuration subscription before
 * starting a new one. Taps on the card come back through inviteController as true on inviteClicks.
 */
package uk.co.valroro.domain.wall

import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.widgets.wall.invite.InviteWallWidgetController
import uk.co.valroro.widgets.wall.invite.InviteWallWidgetVM

class InviteCardSubVM(private val getConfiguration: GetConfiguration) {
    private val inviteController = object : InviteWallWidgetController {
        override fun onInviteClicked(inviteWallWidgetVM: InviteWallWidgetVM) {
            inviteClicks.onNext(true)
        }
    }

    /**
     * Starts out already disposed, so the first setGroup can call dispose without a null check.
     */
    private var disposable: Disposable = Disposables.disposed()

    val states: MutableLiveData<WallItem> = MutableLiveData()

    val inviteClicks = PublishSubject.create<Boolean>()

    fun setGroup(group: Group?) {
        disposable.dispose()
        disposable = getConfiguration()
            .map { it.emailNotificationsEnabled }
            .subscribeBy(
                onError = { Timber.w(it, "Failed to load configuration") },
                onNext = { emailNotificationsEnabled ->
                    if (emailNotificationsEnabled) {
                        if (group != null && group.isValid) {
                            states.value = WallItem.Invite(InviteWallWidgetVM(controller = inviteController))
                        }
                    }
                }
            )
    }
}

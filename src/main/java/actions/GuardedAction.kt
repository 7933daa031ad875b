/*
 * Packages one deferred call as an RxJava Action. The constructor stores a target object and an
 * integer kind. When run is called, it picks one of eleven fixed calls by that kind and passes the
 * target to it. No other state is kept.
 */
package actions

import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref
import uk.co.valroro.feature.account.ui.register.RegisterViewModel
import uk.co.valroro.feature.analytics.SendBatchEvents
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment
import uk.co.valroro.feature.post.domain.PostsRepository
import uk.co.valroro.feature.post.ui.video.LegacyEvent
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel
import uk.co.valroro.feature.purchase.data.NetworkRemovePaymentLock
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.lib.billingclient.BillingClientRx

/**
 * The two values must match. Each branch casts target to a single type, so a mismatched target
 * throws ClassCastException when run is called, not when the action is built. Any kind outside
 * 0..9, including negatives, is taken as an UploadFile notification.
 */
class GuardedAction(
    val target: Any,
    val kind: Int,
) : Action {
    override fun run() {
        when (kind) {
            0 -> ConversationsRepository.disposeRef(target as Ref.ObjectRef<*>)
            1 -> RegisterViewModel.clearConfigurationCacheAction(target as RegisterViewModel)
            2 -> SendBatchEvents.logSendFinished(target as String)
            3 -> SendBatchEvents.purgeOutdatedEvents(target as SendBatchEvents)
            // This is the only branch that calls a method on the target itself instead of passing
            // the target to a static helper.
            4 -> (target as BillingClientRx).close()
            5 -> FiltersDataSource.markNewToCommunityStatic(target as FiltersDataSource)
            6 -> NotificationCentreFragment.onSnackbarDismiss(target as Snackbar)
            7 -> PostsRepository.disposeQuietly(target as Disposable)
            8 -> PostVideoPlayerViewModel.logEvent(target as LegacyEvent)
            9 -> NetworkRemovePaymentLock.removeLocalBridge(target as NetworkRemovePaymentLock)
            else -> NetworkBatchFileUpload.notifyUploaded(target as UploadFile)
        }
    }
}

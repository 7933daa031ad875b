/*
 * Works like a two-value RxJava Action: run casts the stored target and argument according to kind
 * and passes both to one of five static calls.
 */
package actions

import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref
import uk.co.valroro.feature.livestream.domain.Livestream
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamBroadcastViewModel
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.feature.purchase.data.ProcessPurchaseImpl
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.feature.webview.LoadDataInfo
import uk.co.valroro.feature.webview.WebViewContainer

class TaggedAction(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : Action {
    override fun run() {
        when (kind) {
            0 -> ConversationsRepository.disposeBothRefs(target as Ref.ObjectRef<*>, argument as Ref.ObjectRef<*>)
            // Argument order differs by branch. Here the argument goes first. In the default
            // branch, target is the LoadDataInfo and argument is the WebViewContainer, so swapping
            // them at construction throws ClassCastException.
            1 -> LivestreamBroadcastViewModel.startPreparingCallback(argument as Livestream, target as LivestreamBroadcastViewModel)
            2 -> ProcessPurchaseImpl.runVerifyJobAction(target as ProcessPurchaseImpl, argument as VerifyPurchaseJob.Input)
            3 -> WebViewContainer.loadUrlWithHeadersBridge(target as WebViewContainer, argument as String)
            else -> WebViewContainer.loadDataWithBaseUrlBridge(target as LoadDataInfo, argument as WebViewContainer)
        }
    }
}

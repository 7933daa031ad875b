/*
 * One object acts as an RxJava mapper, an RxJava filter and a card check listener, and the integer
 * operation picks which helper it calls. Each branch casts target to the type that helper expects
 * and passes the stream item through unchanged. Because the cast happens at call time, an
 * operation code paired with a target of another type only fails when the first item arrives, with
 * a ClassCastException. The onCheckedChanged listener ignores operation altogether.
 */
package uk.co.valroro.feature.upload.data

import app.dispatch2.StringCallFunction

import com.google.android.material.card.MaterialCardView

import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import uk.co.valroro.feature.account.ui.deleteaccount.DialogCallback
import uk.co.valroro.feature.post.ui.groupfeed.FeedFunctionDispatcher
import uk.co.valroro.feature.purchase.data.verify.DispatchFunction
import uk.co.valroro.feature.theme.FunctionDispatcher
import uk.co.valroro.feature.video.domain.UrlVideo
import uk.co.valroro.feature.webview.WebViewContainer
import uk.co.valroro.feature.webview.WebViewContainerCallback
import uk.co.valroro.lib.androidx.lifecycle.MethodRefFunction
import uk.co.valroro.lib.billingclient.BillingClientDispatcher
import uk.co.valroro.lib.billingclient.BillingClientRxFactory
import uk.co.valroro.lib.billingclient.BillingClientRxImpl
import uk.co.valroro.lib.billingclient.RxBillingErrorExt
import uk.co.valroro.lib.design.TickView
import uk.co.valroro.lib.network.RefreshToken

/**
 * Shared Rx mapper, Rx filter and card check listener; [operation] selects the call made with [target].
 */
class CallbackDispatcher(
    val target: Any,
    val operation: Int
) : Function<Any, Any?>, Predicate<Any>, MaterialCardView.OnCheckedChangeListener {
    /**
     * Operation codes not listed here, such as 6, 9, 11, 12, 14, 21 or anything above 27, fall to
     * the else branch, which maps a refresh response and so needs a FunctionDispatcher target.
     */
    override fun apply(t: Any): Any? {
        return when (operation) {
            0 -> NetworkFileUpload.mapWithFeedFunction(target as FeedFunctionDispatcher, t)
            1 -> NetworkFileUpload.mapWithUploadCallback(target as UploadFileCallback, t)
            // Codes 2 and 3 invoke the target directly and cast its return value, so a result of
            // any other type throws here instead of in the helper.
            2 -> (target as FunctionDispatcher).invoke(t) as SingleSource<*>
            3 -> (target as StringCallFunction).invoke(t) as UrlVideo
            4 -> WebViewContainer.applyUrlBridge(target as WebViewContainerCallback, t)
            5 -> WebViewContainer.applyFunctionBridge(target as WebViewContainerCallback, t)
            7 -> BillingClientRxFactory.mapClientResult(target as FunctionDispatcher, t)
            8 -> BillingClientRxFactory.mapClientState(target as FunctionDispatcher, t)
            10 -> BillingClientRxImpl.mapVerifyResult(target as DispatchFunction, t)
            13 -> BillingClientRxImpl.mapBillingCall(target as BillingClientDispatcher, t)
            15 -> BillingClientRxImpl.mapWithFunction(target as FunctionDispatcher, t)
            16 -> BillingClientRxImpl.mapLifecycleResult(target as MethodRefFunction, t)
            17 -> BillingClientRxImpl.mapLifecycleState(target as MethodRefFunction, t)
            18 -> BillingClientRxImpl.mapLifecycleEvent(target as MethodRefFunction, t)
            19 -> BillingClientRxImpl.flatMapWithFunction(target as FunctionDispatcher, t)
            20 -> BillingClientRxImpl.mapLifecycleValue(target as MethodRefFunction, t)
            22 -> BillingClientRxImpl.mapBillingResponse(target as BillingClientDispatcher, t)
            23 -> BillingClientRxImpl.mapVerifyRequest(target as DispatchFunction, t)
            24 -> BillingClientRxImpl.mapLifecycleList(target as MethodRefFunction, t)
            25 -> BillingClientRxImpl.mapToStringCall(target as StringCallFunction, t)
            26 -> RxBillingErrorExt.invokeCompletableMapper(target as FunctionDispatcher, t)
            27 -> RxBillingErrorExt.invokeSingleMapper(target as DialogCallback, t)
            else -> RefreshToken.mapRefreshResponse(target as FunctionDispatcher, t)
        }
    }

    /**
     * The cast runs before operation is checked, so every instance used as a Predicate must hold a
     * FunctionDispatcher, whichever branch is taken. Codes other than 6, 9, 11, 12 and 14 all use
     * the purchase check.
     */
    override fun test(t: Any): Boolean {
        val dispatcher = target as FunctionDispatcher
        return when (operation) {
            6 -> BillingClientRxFactory.isClientResultAccepted(dispatcher, t)
            9 -> BillingClientRxFactory.isClientStateAccepted(dispatcher, t)
            11 -> BillingClientRxImpl.isResultAccepted(dispatcher, t)
            12 -> BillingClientRxImpl.isResponseAccepted(dispatcher, t)
            14 -> BillingClientRxImpl.isStateAccepted(dispatcher, t)
            else -> BillingClientRxImpl.isPurchaseAccepted(dispatcher, t)
        }
    }

    /**
     * Used only with a TickView target, and the card's new checked state is forwarded as value.
     */
    override fun onCheckedChanged(card: MaterialCardView, value: Boolean) {
        TickView.updateAppearance(target as TickView, card, value)
    }
}

/*
 * Packs one of twenty-seven calls, each combining a captured String with the incoming argument,
 * into a single-argument function selected by `switchId`. Every branch passes `value` first except
 * branch 16, which passes the argument first. Branch 24 constructs a `UrlVideo` instead of calling
 * a helper. When `p1` does not match the type the selected branch casts to, `invoke` throws
 * `ClassCastException`.
 */
package app.dispatch2

import com.bumptech.glide.RequestManager
import io.reactivex.disposables.Disposable
import kotlin.Result
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountFragment
import uk.co.valroro.feature.account.ui.openid.SSOAuthenticator
import uk.co.valroro.feature.account.ui.openid.SSOViewModel
import uk.co.valroro.feature.account.ui.saml.SamlViewModel
import uk.co.valroro.feature.analytics.SendBatchEvents
import uk.co.valroro.feature.article.ui.ArticleVM
import uk.co.valroro.feature.comment.data.CommentResponseDto
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback
import uk.co.valroro.feature.folder.data.GetAlbumMediaItems
import uk.co.valroro.feature.folder.data.MusicApi
import uk.co.valroro.feature.folder.data.PrepareMediaItems
import uk.co.valroro.feature.iap.data.NetworkGetInAppProducts
import uk.co.valroro.feature.livestream.data.LiveStreamResponseDto
import uk.co.valroro.feature.livestream.domain.CreateLiveStream
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.ui.courses.CoursePageLoader
import uk.co.valroro.feature.message.ui.ViewModelMessages
import uk.co.valroro.feature.paywall.data.MulticastOperation
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.post.ui.create.ProcessingPosts
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel
import uk.co.valroro.feature.purchase.domain.toSingle
import uk.co.valroro.feature.video.domain.UrlVideo
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.billingclient.BillingClientRxImpl
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubContext

// Casts to the generic parameter type the callee expects; type arguments are erased at runtime.
@Suppress("UNCHECKED_CAST")
private fun <T> kotlin.Any?.uncheckedCast(): T = this as T

/** Dispatches to the call selected by [switchId], passing the captured [value] and the argument. */
class StringCallFunction(
    val value: kotlin.String,
    val switchId: kotlin.Int,
) : kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Any?> {
    /**
     * Any `switchId` outside 0..25, negative values included, falls through to the
     * `createPubNubContext` branch.
     */
    override fun invoke(p1: kotlin.Any?): kotlin.Any? = when (switchId) {
        0 -> CommentsRepository.`buildHighlightFromComment`(value, p1 as CommentResponseDto)
        1 -> CreateLiveStream.`toAgora`(value, p1 as LiveStreamResponseDto)
        // Calls the imported top-level `toSingle`. `p1`'s type arguments are not verified here.
        2 -> `toSingle`(value, p1.uncheckedCast())
        3 -> SetupAccountFragment.`createUrlRequest`(value, p1 as RequestManager)
        4 -> SSOAuthenticator.`pairWithLabelBridge`(value, p1 as SingleUseEvent<Unit>)
        5 -> SSOViewModel.`resolveString`(value, p1 as Configuration)
        // Both operands are Strings, so `p1` must be a String or the cast fails.
        6 -> SamlViewModel.`hostMatchesAction`(value, p1 as String)
        7 -> SendBatchEvents.`logSendFailure`(value, p1 as Throwable)
        8 -> SendBatchEvents.`logSendStarted`(value, p1 as Disposable)
        9 -> ArticleVM.`handleGetArticleError`(value, p1 as Throwable)
        // `p1` is forwarded with unchecked type arguments, as in branch 25.
        10 -> ApiMediaLibrarySessionCallback.`forwardOnGetChildren`(value, p1.uncheckedCast())
        11 -> GetAlbumMediaItems.`buildAlbumItems`(value, p1 as MusicApi.Data)
        12 -> PrepareMediaItems.`logResolveFailure`(value, p1 as Throwable)
        13 -> NetworkGetInAppProducts.`onProductLoading`(value, p1 as Disposable)
        14 -> CoursePageLoader.`toLoadResult`(value, p1 as Course.Page)
        15 -> ViewModelMessages.`handleMarkMessageReadFailure`(value, p1 as Throwable)
        // Argument order is reversed here: `p1` goes first and is not cast, so any value,
        // including null, reaches the callee.
        16 -> MulticastOperation.`onSuccessLog`(p1, value)
        17 -> MulticastOperation.`logFailure`(value, p1 as Throwable)
        18 -> MulticastOperation.`acceptExecuting`(value, p1 as Disposable)
        // Only the `Result` wrapper is checked; its contained value may be anything.
        19 -> MulticastOperation.`acceptKeepId`(value, p1 as Result<Any?>)
        20 -> ProcessingPosts.`matchesPostId`(value, p1 as WallPost)
        21 -> ProcessingPosts.`keepPostId`(value, p1 as PubNubClient.Event.Message)
        22 -> ProcessingPosts.`logProcessed`(value, p1 as kotlin.String)
        23 -> PostVideoPlayerViewModel.`createOnShare`(value, p1 as Post)
        // Builds the value directly, with the captured String first and the incoming String
        // second.
        24 -> UrlVideo(value, p1 as kotlin.String)
        25 -> BillingClientRxImpl.`findPurchaseByProductId`(value, p1.uncheckedCast())
        else -> PubNubContext.Factory.`createPubNubContext`(value, p1 as Configuration.PubNub)
    }
}

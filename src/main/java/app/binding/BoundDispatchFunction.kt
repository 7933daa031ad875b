/*
 * Packs a choice among many static callbacks, plus two values captured at construction, into one
 * Function1 that takes a single argument. Each invoke reads the fixed selector and casts receiver,
 * boundArg and the incoming argument to the types the chosen callback declares. It then calls that
 * callback and returns its result unchanged as Any?. The three fields never change, so an instance
 * always routes to the same callback. Because the casts run on every call, a wrong type surfaces
 * only when the function is invoked, never at construction.
 */
package app.binding

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.media3.datasource.DataSource
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle
import kotlin.Result
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import net.openid.appauth.TokenResponse
import uk.co.valroro.feature.account.data.onboarding.NetworkMarkStepAsSeen
import uk.co.valroro.feature.account.data.policy.NetworkGetTermsPolicyState
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkFragment
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkViewModel
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountViewModel
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughStepUI
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughViewModel
import uk.co.valroro.feature.account.ui.openid.OpenidConnect
import uk.co.valroro.feature.account.ui.register.RegisterViewModel
import uk.co.valroro.feature.account.ui.startup.ForceUpgradeDialogFactory
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.account.ui.startup.StartupViewModel
import uk.co.valroro.feature.account.ui.welcome.WelcomeVideoFragment
import uk.co.valroro.feature.analytics.AnalyticsPacket
import uk.co.valroro.feature.analytics.SendBatchEvents
import uk.co.valroro.feature.article.data.ArticleResponseDto
import uk.co.valroro.feature.article.domain.ArticleRepository
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel
import uk.co.valroro.feature.bookmark.data.BookmarkListDto
import uk.co.valroro.feature.bookmark.data.GetBookmarks
import uk.co.valroro.feature.bookmark.data.NetworkToggleBookmark
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.ui.BookmarkListFragment
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.configuration.domain.WalkthroughStep
import uk.co.valroro.feature.livestream.domain.CreateLiveStream
import uk.co.valroro.feature.message.data.ConversationResponseDto
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.feature.preview.domain.GetLinkPreview
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.ui.Snackbars

// Single-argument function that forwards two captured values and its argument
// to one of several static callbacks chosen by [selector].
@Suppress("UNCHECKED_CAST")
class BoundDispatchFunction(val selector: Int, val receiver: Any?, val boundArg: Any?) : Function1<Any?, Any?> {
    /**
     * Argument order differs by branch. Most branches pass receiver, then boundArg, then the
     * argument. Selector 1 puts the argument in the middle, and selectors 5 and 6 carry the
     * repository in boundArg. A new branch must follow its own callee's parameter order: for
     * example, BoundDispatchFunction(9, p, "a") invoked with "b" calls
     * GetLinkPreview.fetchPreview(p, "a", "b").
     */
    override fun invoke(it: Any?): Any? {
        // Selectors 0 through 28 each name one callback. Any other value, including a negative
        // one, is not rejected and runs the final BookmarkListFragment.forwardBookmarked branch
        // with that branch's casts.
        when (selector) {
            // The terms policy source and the LegalType are fixed when the function is built, and
            // only the Account arrives per call.
            0 -> return NetworkGetTermsPolicyState.fetchTermsSingle(receiver as NetworkGetTermsPolicyState, boundArg as LegalType, it as Account)
            // The incoming value sits between the repository and the captured Paywall. This is the
            // reverse of selector 2, where the Paywall is the per-call value.
            1 -> return ArticleRepository.toAssetMaybe(receiver as ArticleRepository, it as ArticleResponseDto, boundArg as Paywall)
            2 -> return ArticleRepository.fetchAssetMaybe(receiver as ArticleRepository, boundArg as String, it as Paywall)
            // The List<Bookmark> cast checks only that boundArg is a List. Element types are
            // erased, so a list of other types passes here and fails only where its elements are
            // used.
            3 -> return GetBookmarks.mapBookmarkList(receiver as GetBookmarks, boundArg as List<Bookmark>, it as BookmarkListDto)
            4 -> return NetworkToggleBookmark.toggleBookmark(receiver as NetworkToggleBookmark, boundArg as Bookmark, it as Boolean)
            // Here receiver is the MaybeSwitchIfEmptySingle and the repository arrives through
            // boundArg, unlike most branches.
            5 -> return CommentsRepository.reportThenUser(receiver as MaybeSwitchIfEmptySingle<*>, boundArg as CommentsRepository, it as Report)
            6 -> return CommentsRepository.checkReportedUser(receiver as Report, boundArg as CommentsRepository, it as String)
            7 -> return CreateLiveStream.createLiveStreamFor(receiver as CreateLiveStream, boundArg as String, it as Configuration.Livestream)
            // Ref.ObjectRef is Kotlin's mutable box, and the same box instance is passed on. The
            // callee therefore sees whatever element holds at call time, not at construction.
            8 -> return ConversationsRepository.createConversationMaybeTracked(receiver as Ref.ObjectRef<*>, boundArg as ConversationsRepository, it as ConversationResponseDto)
            9 -> return GetLinkPreview.fetchPreview(receiver as GetLinkPreview, boundArg as String, it as String)
            10 -> return NetworkMarkStepAsSeen.markStepAsSeen2(receiver as NetworkMarkStepAsSeen, boundArg as WalkthroughStep, it as Startup)
            11 -> return UpgradeStrategy.Factory.resolveUpgradeStrategy(receiver as BundledConfiguration, boundArg as UpgradeStrategy.Factory, it as Configuration)
            // The per-call value must be a DialogInterface; any other argument fails the cast
            // before the callee runs.
            12 -> return DeletePageDialogs.navigateBackOnDismiss(receiver as DeletePageDialogs, boundArg as Fragment, it as DialogInterface)
            13 -> return MagicLinkFragment.onRequestError(receiver as MagicLinkFragment, boundArg as Snackbars, it as Throwable)
            14 -> return MagicLinkViewModel.dispatchRequest(receiver as MagicLinkViewModel, boundArg as String, it as String)
            15 -> return SetupAccountViewModel.uploadAvatarStatus(receiver as SetupAccountViewModel, boundArg as String, it as UploadFileStatus)
            16 -> return WalkthroughViewModel.onMarkAsSeenErrorCallback(receiver as WalkthroughStepUI, boundArg as WalkthroughViewModel, it as Throwable)
            17 -> return OpenidConnect.callOpenidConnect(receiver as TokenResponse, boundArg as OpenidConnect, it as Configuration)
            18 -> return RegisterViewModel.trackSsoLoginAction(receiver as RegisterViewModel, boundArg as String, it as AuthenticationToken)
            19 -> return ForceUpgradeDialogFactory.onRequiredDismiss(receiver as ForceUpgradeDialogFactory, boundArg as UpgradeStrategy.Required, it as DialogInterface)
            // The captured Function0 is passed through untouched, so the callee alone decides
            // whether and when it runs.
            20 -> return ForceUpgradeDialogFactory.dismissDialogAndRun(receiver as Ref.ObjectRef<*>, boundArg as Function0<Unit>, it as DialogInterface)
            // This branch shares selector 20's Ref.ObjectRef receiver but captures the factory
            // itself in place of a Function0.
            21 -> return ForceUpgradeDialogFactory.dismissDialogAndFinish(receiver as Ref.ObjectRef<*>, boundArg as ForceUpgradeDialogFactory, it as DialogInterface)
            22 -> return StartupActivity.onPaywallResult(receiver as StartupActivity, boundArg as StartupViewModel.State.AuthenticatedUser, it as PaywallNavigation.Result)
            23 -> return StartupViewModel.onConfigurationLoaded(receiver as StartupViewModel, boundArg as BundledConfiguration, it as Configuration)
            // Receiver here is a Context rather than the fragment. The fragment comes through
            // boundArg and the DataSource.Factory arrives per call.
            24 -> return WelcomeVideoFragment.createCacheDataSourceFactory(receiver as Context, boundArg as WelcomeVideoFragment, it as DataSource.Factory)
            // As with selector 3, only the List itself is checked. Element types and nullability
            // inside it are not verified here.
            25 -> return AnalyticsPacket.Factory.createSingle(receiver as AnalyticsPacket.Factory, boundArg as List<AnalyticsPacket.Payload?>, it as BundledConfiguration)
            26 -> return SendBatchEvents.sendPacket(receiver as SendBatchEvents, boundArg as String, it as AnalyticsPacket)
            // The Result<*> cast accepts any Result, success or failure, and leaves which case
            // applies to the callee.
            27 -> return ArticleCommentsFragment.onStateResult(receiver as ArticleCommentsFragment, boundArg as Snackbars, it as Result<*>)
            28 -> return ArticleCommentsViewModel.observeCommentsWithAccount(receiver as ArticleCommentsViewModel, boundArg as CommentsElementsResponse, it as Configuration)
            else -> return BookmarkListFragment.forwardBookmarked(receiver as BookmarkListFragment.Presenter, boundArg as BookmarkListFragment, it as BookmarkViewModel.OnBookmarked)
        }
    }
}

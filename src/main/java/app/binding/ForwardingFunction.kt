/*
 * Adapts a set of static helpers to a single-argument function type. Each instance holds three
 * values fixed at construction and a case number that never changes, so one instance always
 * reaches the same target. Each call casts the stored values and the call's argument to that
 * target's parameter types and returns whatever the target returns. Cases 0 to 28 are listed
 * explicitly. Any other number, negative ones included, falls through to the folder-building
 * branch.
 */
package app.binding

import android.content.DialogInterface
import android.widget.ProgressBar
import android.widget.TextView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import kotlin.Result
import kotlin.Triple
import kotlin.jvm.internal.Ref
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.feature.account.data.policy.NetworkGetTermsPolicyState
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs
import uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountFragment
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountViewModel
import uk.co.valroro.feature.account.ui.register.RegisterViewModel
import uk.co.valroro.feature.account.ui.startup.ForceUpgradeDialogFactory
import uk.co.valroro.feature.account.ui.startup.StartupViewModel
import uk.co.valroro.feature.analytics.AnalyticsPacket
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel
import uk.co.valroro.feature.bookmark.data.BookmarkListDto
import uk.co.valroro.feature.bookmark.data.GetBookmarks
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.comment.domain.CommentEntityId
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CreateCommentRequest
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot
import uk.co.valroro.feature.comment.ui.CommentsViewModel
import uk.co.valroro.feature.comment.ui.sticker.StickerPageAdapter
import uk.co.valroro.feature.comment.ui.sticker.StickerPageWidget
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.event.data.EventResponseDto
import uk.co.valroro.feature.event.data.EventsDto
import uk.co.valroro.feature.event.data.NetworkGetEvent
import uk.co.valroro.feature.event.data.NetworkGetEvents
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.EventRsvp
import uk.co.valroro.feature.event.ui.EventListViewModel
import uk.co.valroro.feature.event.ui.EventsViewModel
import uk.co.valroro.feature.folder.data.ArchiveItem
import uk.co.valroro.feature.folder.data.ArchiveItemDownloader
import uk.co.valroro.feature.folder.data.ArchiveRepository
import uk.co.valroro.feature.folder.data.AssetsDtoResponse
import uk.co.valroro.feature.folder.data.FolderDtoResponse
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.livestream.data.LiveStreamResponseDto
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.preview.domain.GetLinkPreview
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.ui.Snackbars

/**
 * Passes its argument, together with three captured values, to the function selected by [caseIndex].
 */
@Suppress("UNCHECKED_CAST")
class ForwardingFunction(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * A value of the wrong type in any slot, or null where the cast target is non-null, makes the
     * cast throw before the target is reached. Casts to generic types such as List<*> or
     * Single<Configuration> check only the outer class, so element types are not verified here.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // The three captured values go first in their stored order and the argument goes last;
        // every case below except 6 and 19 uses this layout.
        0 -> NetworkGetTermsPolicyState.resolveState(
            capturedA as NetworkGetTermsPolicyState,
            capturedB as LegalType,
            capturedC as Account,
            p1 as Configuration,
        )
        // Cases 1 and 2 both call GetBookmarks helpers. Case 1 receives the list as its argument,
        // while case 2 holds a List in its third slot and receives the Configuration instead.
        1 -> GetBookmarks.loadBookmarks(
            capturedA as GetBookmarks,
            capturedB as BookmarkGetParams,
            capturedC as Array<String>,
            p1 as List<*>,
        )
        2 -> GetBookmarks.mapBookmarkList(
            capturedA as GetBookmarks,
            capturedB as BookmarkListDto,
            capturedC as List<*>,
            p1 as Configuration,
        )
        // Cases 3 and 4 both call FetchLiveStreamUrl with a String in the third slot. Case 3
        // captures the response DTO and receives the Account, while case 4 receives the DTO as its
        // argument.
        3 -> FetchLiveStreamUrl.fetchScreenSharingAgora(
            capturedA as LiveStreamResponseDto,
            capturedB as FetchLiveStreamUrl,
            capturedC as String,
            p1 as Account,
        )
        4 -> FetchLiveStreamUrl.applyFetchFromDto(
            capturedA as Single<Configuration>,
            capturedB as FetchLiveStreamUrl,
            capturedC as String,
            p1 as LiveStreamResponseDto,
        )
        // Case 5 receives a presence event, and the captured Observable is passed on as is.
        5 -> GetLinkPreview.requestPreviewOnPresence(
            capturedA as Observable<List<String>>,
            capturedB as GetLinkPreview,
            capturedC as String,
            p1 as PubNubClient.Event.Presence,
        )
        // Case 6 ignores the argument and runs a logout sequence in fixed order: notify the
        // handler if the weak reference still holds it, run the captured callback, clear the
        // reference, then dispose the stored logout subscription. Its result is Unit, the value of
        // the final dispose call.
        6 -> {
            val weakRef = capturedA as WeakReference<NavigationHandler>
            weakRef.get()?.onLogout()
            (capturedB as () -> Unit).invoke()
            // Because the reference is cleared here, a second invoke of the same instance finds it
            // empty and skips onLogout. A null logoutDisposable would fail its cast only after the
            // callback has already run.
            weakRef.clear()
            ((capturedC as ClearAppDataAndLogout).logoutDisposable as Disposable).dispose()
        }
        // Case 7 receives the DialogInterface. The two ObjectRef boxes are shared mutable holders,
        // so the target sees whatever they contain at call time, not at construction.
        7 -> DeletePageDialogs.showProgressAndRun(
            capturedA as Ref.ObjectRef<*>,
            capturedB as Ref.ObjectRef<*>,
            capturedC as () -> Unit,
            p1 as DialogInterface,
        )
        // Case 8 receives a Result, so success and failure both arrive through this one branch.
        8 -> EmailConfirmationFragment.handleSendResult(
            capturedA as ProgressBar,
            capturedB as TextView,
            capturedC as EmailConfirmationFragment,
            p1 as Result<Unit>,
        )
        // Case 9 receives the dialog builder to configure, with two captured texts placed ahead of
        // the fragment.
        9 -> SetupAccountFragment.configureErrorDialogFor(
            capturedA as CharSequence,
            capturedB as CharSequence,
            capturedC as SetupAccountFragment,
            p1 as MessageDialogBuilder,
        )
        // Case 10 receives the Account, and the captured Completable is handed over unchanged.
        10 -> SetupAccountViewModel.chainDisplayNameUpdate(
            capturedA as String,
            capturedB as SetupAccountViewModel,
            capturedC as Completable,
            p1 as Account,
        )
        // Case 11 receives the Account, with two captured Strings after the view model.
        11 -> RegisterViewModel.registerWithEmailAccountAction(
            capturedA as RegisterViewModel,
            capturedB as String,
            capturedC as String,
            p1 as Account,
        )
        // Case 12 receives the dialog builder, with a captured callback as the third value.
        12 -> ForceUpgradeDialogFactory.configureMisconfiguredDialog(
            capturedA as ForceUpgradeDialogFactory,
            capturedB as UpgradeStrategy.Misconfigured,
            capturedC as () -> Unit,
            p1 as MessageDialogBuilder,
        )
        // Case 13 receives the UpgradeStrategy, with both the bundled and the current
        // Configuration captured.
        13 -> StartupViewModel.resolveUnauthenticatedUser(
            capturedA as StartupViewModel,
            capturedB as BundledConfiguration,
            capturedC as Configuration,
            p1 as UpgradeStrategy,
        )
        // Case 14 takes a String argument, with the bundled configuration, factory and string list
        // captured.
        14 -> AnalyticsPacket.Factory.buildPacket(
            capturedA as BundledConfiguration,
            capturedB as AnalyticsPacket.Factory,
            capturedC as List<String>,
            p1 as String,
        )
        // Case 15 receives the Account, with the comments response captured.
        15 -> ArticleCommentsViewModel.createListData(
            capturedA as ArticleCommentsViewModel,
            capturedB as Configuration,
            capturedC as CommentsElementsResponse,
            p1 as Account,
        )
        // Case 16 receives the CreateCommentRequest; the entity id and input snapshot come from
        // the captured slots.
        16 -> CommentsViewModel.createCommentSource(
            capturedA as CommentsViewModel,
            capturedB as CommentEntityId,
            capturedC as CommentInputSnapshot,
            p1 as CreateCommentRequest,
        )
        // Case 17, like case 8, receives a Result, here of any value type.
        17 -> StickerPageWidget.onStateResult(
            capturedA as Snackbars,
            capturedB as StickerPageAdapter,
            capturedC as StickerPageWidget,
            p1 as Result<*>,
        )
        // Cases 18 to 20 all call NetworkGetEvent and differ in what arrives as the argument: the
        // Paywall in case 18, a Set<String> in case 19, and the EventResponseDto in case 20.
        18 -> NetworkGetEvent.fetchEventWithPaywall(
            capturedA as NetworkGetEvent,
            capturedB as String,
            capturedC as Single<*>,
            p1 as Paywall,
        )
        // Case 19 is the only branch whose argument is not passed last: the Set<String> goes
        // second, between the captured DTO and the captured NetworkGetEvent.
        19 -> NetworkGetEvent.createEventSingle(
            capturedA as EventResponseDto,
            p1 as Set<String>,
            capturedB as NetworkGetEvent,
            capturedC as Paywall,
        )
        20 -> NetworkGetEvent.mapEventWithPaywall(
            capturedA as Single<OwnedProductsDto?>,
            capturedB as NetworkGetEvent,
            capturedC as Paywall,
            p1 as EventResponseDto,
        )
        // Cases 21 and 22 mirror each other: case 21 captures the Paywall and receives the
        // EventsDto, and case 22 captures a Single and receives the Paywall.
        21 -> NetworkGetEvents.buildEventsSingle(
            capturedA as NetworkGetEvents,
            capturedB as EventDirection,
            capturedC as Paywall,
            p1 as EventsDto,
        )
        22 -> NetworkGetEvents.mapEventsWithPaywall(
            capturedA as Single<List<String>?>,
            capturedB as NetworkGetEvents,
            capturedC as EventDirection,
            p1 as Paywall,
        )
        // Cases 23 and 25 share one layout (event, RSVP, view model, then the Throwable) but call
        // into different view models.
        23 -> EventListViewModel.rsvpUpdateErrorCallback(
            capturedA as Event,
            capturedB as EventRsvp,
            capturedC as EventListViewModel,
            p1 as Throwable,
        )
        // Case 24 receives a Triple whose three components are not type-checked here.
        24 -> EventsViewModel.onLivestreamStateCombined(
            capturedA as String,
            capturedB as String,
            capturedC as EventsViewModel,
            p1 as Triple<*, *, *>,
        )
        25 -> EventsViewModel.onRsvpUpdateError(
            capturedA as Event,
            capturedB as EventRsvp,
            capturedC as EventsViewModel,
            p1 as Throwable,
        )
        // Case 26 receives a String, with the document asset, downloader and item captured.
        26 -> ArchiveItemDownloader.downloadDocument(
            capturedA as Asset.Document,
            capturedB as ArchiveItemDownloader,
            capturedC as ArchiveItem,
            p1 as String,
        )
        // Case 27 receives the Throwable from a failed download, together with the item and asset
        // it concerns.
        27 -> ArchiveItemDownloader.onDownloadFailed(
            capturedA as ArchiveItem,
            capturedB as Asset,
            capturedC as ArchiveItemDownloader,
            p1 as Throwable,
        )
        // Case 28 receives the assets response, with the paywall and owned products captured.
        28 -> ArchiveRepository.buildAssetPage(
            capturedA as ArchiveRepository,
            capturedB as Paywall,
            capturedC as OwnedProductsDto,
            p1 as AssetsDtoResponse,
        )
        else -> ArchiveRepository.buildFolderMaybe(
            capturedA as ArchiveRepository,
            capturedB as FolderDtoResponse,
            capturedC as Paywall,
            p1 as Configuration.Navigation,
        )
    }
}

/*
 * Routes many one-argument callbacks from the bookmark, comment, event, folder, group and in-app
 * purchase screens through one Function1 class. A caller builds an instance from a numeric label
 * plus two captured values. When the callback fires, invoke casts those two values and the
 * incoming argument to the types the chosen handler expects, calls the handler and returns its
 * result. Nothing is reassigned after construction, so one instance can be invoked any number of
 * times.
 */
package uk.co.valroro.feature.bookmark.ui

import android.content.DialogInterface
import android.widget.ProgressBar
import androidx.media3.common.Player
import androidx.paging.PagingSource
import kotlin.jvm.internal.Ref
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.ReportCommentRequest
import uk.co.valroro.feature.comment.ui.CommentInputPresenter
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot
import uk.co.valroro.feature.comment.ui.CommentItem
import uk.co.valroro.feature.comment.ui.CommentViewHolder
import uk.co.valroro.feature.comment.ui.CommentsViewModel
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.event.data.EventRsvpRequestDto
import uk.co.valroro.feature.event.data.SetEventsRsvp
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.ui.EventListFragment
import uk.co.valroro.feature.event.ui.EventListViewModel
import uk.co.valroro.feature.event.ui.EventViewFragment
import uk.co.valroro.feature.event.ui.EventsViewModel
import uk.co.valroro.feature.folder.data.ArchiveItem
import uk.co.valroro.feature.folder.data.ArchiveItemDownloader
import uk.co.valroro.feature.folder.data.ArchiveRepository
import uk.co.valroro.feature.folder.data.FolderDtoResponse
import uk.co.valroro.feature.folder.data.GetFolderMediaItems
import uk.co.valroro.feature.folder.data.GetOfflineFolderMediaItems
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter
import uk.co.valroro.feature.folder.ui.main.FoldersSource
import uk.co.valroro.feature.folder.ui.main.UiAsset
import uk.co.valroro.feature.folder.ui.main.UiAssetsSource
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity
import uk.co.valroro.feature.folder.ui.player.MusicPlayerPresenter
import uk.co.valroro.feature.group.ui.SelectGroupActivity
import uk.co.valroro.feature.iap.data.NetworkGetInAppProducts
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogFragment
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.mention.ui.AutoCompletionToken
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.ui.Snackbars

// Shared one-argument callback; the label selects which handler receives the two captured values.
class BookmarkLambdaDispatcher(val label: Int, val receiver: Any?, val argument: Any?) : Function1<Any?, Any?> {

    /**
     * Labels 0 to 28 each select one handler, and any other value, negatives included, falls to
     * the else branch that forwards to onProductQueryResult. A value of the wrong type in
     * receiver, argument or p1 throws ClassCastException at the cast, before the handler runs. For
     * example, label 11 with an ArchiveItemDownloader, a String and a List of Asset calls
     * downloadItems. Label 29 with those same values fails on casting the ArchiveItemDownloader to
     * BuyInAppProductDialogFragment.
     */
    override fun invoke(p1: Any?): Any? = when (label) {
        // The cast to Result<*> only checks that p1 is a Result and does not verify what it holds;
        // the Pair, List, Page and LoadParams casts below likewise check only the outer type.
        28 -> BuyInAppProductDialogFragment.forwardPurchaseResult(receiver as BuyInAppProductDialogFragment, argument as BuyInAppProductDialogFragment.StateViewModel, p1 as Result<*>)
        27 -> NetworkGetInAppProducts.fetchProductDetails(receiver as String, argument as BillingClientRx, p1 as NetworkGetInAppProducts.Api.AndroidProductsDto)
        // Which captured value is the owner differs per label: here the ProgressBar comes first
        // and the activity second, and labels 2, 6, 8, 9, 10, 12, 13 and 17 also put a value first
        // and the owning object second. Labels such as 24 put the owner first, so keep that order
        // when adding a label.
        26 -> SelectGroupActivity.showAccountGroupsAction(receiver as ProgressBar, argument as SelectGroupActivity, p1 as Pair<*, *>)
        // The IntRef is a mutable box, so the handler can read or change an int that the code
        // which built this callback also holds, across repeated player events.
        25 -> FolderPlaybackActivity.onPresenterEvent(receiver as Player, argument as Ref.IntRef, p1 as MusicPlayerPresenter.Event)
        24 -> UiAssetsSource.buildPageResult(receiver as UiAssetsSource, argument as String, p1 as Page<Asset>)
        // p1 is cast to a nullable Boolean, so a null passes the cast and reaches loadPageFor;
        // label 21 accepts null the same way.
        23 -> UiAssetsSource.loadPageFor(receiver as UiAssetsSource, argument as PagingSource.LoadParams<UiAsset.Id>, p1 as Boolean?)
        22 -> FoldersSource.createPageResult(receiver as FoldersSource, argument as String, p1 as Page<Folder>)
        21 -> FoldersSource.createLoadSingle(receiver as FoldersSource, argument as PagingSource.LoadParams<Page.Number?>, p1 as Boolean?)
        20 -> FolderFeedPresenter.confirmRemove(receiver as FolderFeedPresenter, argument as UiAsset, p1 as DialogInterface)
        19 -> FolderFeedPresenter.buildOnTopAdapter(receiver as FolderFeedPresenter, argument as Folder, p1 as LoadStateAdapterFactory<PostKey>)
        18 -> ArchiveViewModel.resolveNavigationSource(receiver as ArchiveViewModel, argument as String, p1 as Configuration.Navigation)
        17 -> ArchiveViewModel.postOpenPdfEvent(receiver as Asset.Document, argument as ArchiveViewModel, p1 as String)
        16 -> GetOfflineFolderMediaItems.buildOfflineItems(receiver as GetOfflineFolderMediaItems, argument as String, p1 as List<Asset>)
        15 -> GetFolderMediaItems.loadFolderWithPaywall(receiver as GetFolderMediaItems, argument as String, p1 as Paywall)
        14 -> ArchiveRepository.fetchFolderMaybe(receiver as ArchiveRepository, argument as Paywall, p1 as FolderDtoResponse)
        13 -> ArchiveItemDownloader.downloadAssetImage(receiver as Asset.Image, argument as ArchiveItemDownloader, p1 as Image)
        12 -> ArchiveItemDownloader.downloadArchiveItems(receiver as ArchiveItem, argument as ArchiveItemDownloader, p1 as List<Asset>)
        11 -> ArchiveItemDownloader.downloadItems(receiver as ArchiveItemDownloader, argument as String, p1 as List<Asset>)
        10 -> EventsViewModel.resolveLivestreamControlFromPair(receiver as Event, argument as EventsViewModel, p1 as Pair<*, *>)
        9 -> EventViewFragment.invokeShowError(receiver as Snackbars, argument as EventViewFragment, p1 as EventsViewModel.OnError)
        8 -> EventListFragment.onErrorChanged(receiver as Snackbars, argument as EventListFragment, p1 as EventListViewModel.OnError)
        7 -> UpdateEventRsvp.updateRsvpRequest(receiver as UpdateEventRsvp, argument as String, p1 as EventRsvpRequestDto)
        6 -> SetEventsRsvp.applyRsvps(receiver as List<Event>, argument as SetEventsRsvp, p1 as Pair<*, *>)
        5 -> CommentsViewModel.onCommentSaved(receiver as CommentsViewModel, argument as CommentInputSnapshot, p1 as Comment)
        4 -> CommentsViewModel.onReportCommentSuccess(receiver as CommentsViewModel, argument as ReportCommentRequest, p1 as Report)
        3 -> CommentViewHolder.onMenuItemTap(receiver as CommentViewHolder, argument as CommentItem.Comment, p1 as ThemedPopupMenu.Item)
        2 -> CommentInputPresenter.filterMentionToken(receiver as String, argument as CommentInputPresenter, p1 as AutoCompletionToken)
        // Labels 0 and 1 are the bookmark screen's own callbacks; the LoadParams type shows that
        // BookmarksSource pages are keyed by Int.
        1 -> BookmarksSource.pageResult(receiver as BookmarksSource, argument as PagingSource.LoadParams<Int>, p1 as Page<PageElement>)
        0 -> BookmarkListFragment.Presenter.buildConcatAdapter(receiver as BookmarkListFragment.Presenter, argument as PageElementPagingAdapter, p1 as LoadStateAdapterFactory<BookmarkListFragment.Header>)
        else -> BuyInAppProductDialogFragment.onProductQueryResult(receiver as BuyInAppProductDialogFragment, argument as BuyInAppProductViewModel, p1 as BuyInAppProductViewModel.ProductQueryResult)
    }
}

/*
 * Packs one of nineteen calls into a single-argument function. The object holds up to four
 * captured values and a selector, and `invoke` routes the incoming argument, together with those
 * values, to the helper chosen by `switchId`. The primary constructor takes the values in slot
 * order. The secondary constructor reorders its parameters for the subscription call and fixes the
 * selector. Each branch casts the slots to the exact types its callee takes, so a slot of the
 * wrong type fails with `ClassCastException` only when `invoke` runs, not at construction.
 */
package app.callbacks

import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.session.MediaBrowser
import com.google.gson.JsonObject
import com.pubnub.api.PubNub
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.completable.CompletablePeek
import java.io.File
import okhttp3.ResponseBody
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.SendRequestError
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountViewModel
import uk.co.valroro.feature.bookmark.data.BookmarkListDto
import uk.co.valroro.feature.bookmark.data.GetBookmarks
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.folder.data.ArchiveItem
import uk.co.valroro.feature.folder.data.ArchiveItemDownloader
import uk.co.valroro.feature.folder.data.ArchiveRepository
import uk.co.valroro.feature.folder.data.FolderDtoResponse
import uk.co.valroro.feature.folder.data.FoldersDtoResponse
import uk.co.valroro.feature.folder.data.GetFolderMediaItems
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController
import uk.co.valroro.feature.licenses.ui.DependenciesAdapter
import uk.co.valroro.feature.licenses.ui.DisclosureAdapter
import uk.co.valroro.feature.licenses.ui.LicensesListFragment
import uk.co.valroro.feature.member.ui.follower.FriendRequestDialog
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.feature.message.data.CreateMessageResponseDto
import uk.co.valroro.feature.paywall.data.GetPaywallNetwork
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PaywallDto
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.domain.PostsRepository
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedFragment
import uk.co.valroro.feature.post.ui.wallfeed.FollowUnfollowButton
import uk.co.valroro.feature.search.data.NetworkSearchFolders
import uk.co.valroro.feature.search.data.SearchFoldersDto
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.ReportDialog
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.pubnub.PubNubClientImpl
import uk.co.valroro.lib.pubnub.SubscribeToChannelCallback
import uk.co.valroro.ui.Snackbars

// Casts to the generic parameter type the callee expects; type arguments are erased at runtime.
@Suppress("UNCHECKED_CAST")
private fun <T> kotlin.Any?.uncheckedCast(): T = this as T

/** Dispatches to the call selected by [switchId], passing the captured values and the argument in order. */
class MultiCallFunction(
    val receiver: kotlin.Any?,
    val second: kotlin.Any?,
    val third: kotlin.Any?,
    val fourth: kotlin.Any?,
    val switchId: kotlin.Int,
) : kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Any?> {
    /**
     * `p1` is always the last argument. Any `switchId` outside 0..17, including the 18 set by the
     * secondary constructor, reaches the `else` branch.
     */
    override fun invoke(p1: kotlin.Any?): kotlin.Any? = when (switchId) {
        // `uncheckedCast` lets `third` through without checking its type arguments, so a
        // collection of the wrong element type is not caught here.
        0 -> GetBookmarks.`buildBookmarkPage`(receiver as GetBookmarks, second as BookmarkListDto, third.uncheckedCast(), fourth as Configuration, p1 as Paywall)
        1 -> ConversationsRepository.`createMessageAndTrack`(receiver as ConversationsRepository, second.uncheckedCast(), third.uncheckedCast(), fourth as String, p1 as CreateMessageResponseDto)
        // `receiver` holds a String here rather than the owning object. Slot contents follow the
        // callee's parameter order, not the slot names.
        2 -> DeletePageDialogs.`configureDialogBuilder`(receiver as String, second as Fragment, third as DeletePageDialogs, fourth as () -> Unit, p1 as MessageDialogBuilder)
        3 -> SetupAccountViewModel.`updateUserFields`(receiver as SetupAccountViewModel, second as JsonObject, third as String, fourth as CompletablePeek, p1 as Account)
        4 -> ArchiveItemDownloader.`writeDownload`(receiver as ArchiveItemDownloader, second as File, third as ArchiveItem, fourth as Asset, p1 as ResponseBody)
        // `receiver` is the folder response and `second` the repository. Here
        // `Configuration.Navigation` is captured, while the products DTO arrives as the argument.
        5 -> ArchiveRepository.`delegateFolderMaybe`(receiver as FolderDtoResponse, second as ArchiveRepository, third as Paywall, fourth as Configuration.Navigation, p1 as OwnedProductsDto)
        // Same slots as branch 5 but with the roles of `fourth` and `p1` swapped: the products DTO
        // is captured and the navigation arrives at call time.
        6 -> ArchiveRepository.`withLandingSection`(receiver.uncheckedCast(), second as ArchiveRepository, third as Paywall, fourth as OwnedProductsDto, p1 as Configuration.Navigation)
        // Here the repository sits in `receiver`, and the argument is the plural folders response.
        7 -> ArchiveRepository.`buildFolderPage`(receiver as ArchiveRepository, second as Paywall, third as OwnedProductsDto, fourth as Configuration.Navigation, p1 as FoldersDtoResponse)
        8 -> GetFolderMediaItems.`loadFolderTracks`(receiver as GetFolderMediaItems, second as String, third as Paywall, fourth as OwnedProductsDto, p1 as FolderDtoResponse)
        // The `MediaBrowser` arrives as the argument, while both String ids and the `Bundle` are
        // captured.
        9 -> MediaBrowserController.`loadChildren`(receiver as MediaBrowserController, second as String, third as Bundle, fourth as String, p1 as MediaBrowser)
        // `receiver` holds an adapter rather than the fragment. `p1` is passed with its type
        // arguments unchecked.
        10 -> LicensesListFragment.`handleResult`(receiver as DisclosureAdapter, second as LicensesListFragment, third as DependenciesAdapter, fourth as Snackbars, p1.uncheckedCast())
        11 -> FriendRequestDialog.`applyConfig`(receiver as FriendRequestDialog, second as SendRequestError.Code, third as Fragment, fourth as () -> Unit, p1 as MessageDialogBuilder)
        // Both `third` and `p1` skip element-type checks through `uncheckedCast`.
        12 -> GetPaywallNetwork.`buildPaywall`(receiver as GetPaywallNetwork, second as PaywallDto, third.uncheckedCast(), fourth as Startup, p1.uncheckedCast())
        13 -> GetPaywallNetwork.`queryPurchasesSource`(receiver as GetPaywallNetwork, second as BillingClientRx, third as PaywallDto, fourth as Startup, p1.uncheckedCast())
        // `third` and `p1` are both `PostDto`, so swapping the captured and incoming posts would
        // not be caught by the casts.
        14 -> PostsRepository.`attachPostSingle`(receiver.uncheckedCast(), second as PostsRepository, third as PostDto, fourth as Paywall, p1 as PostDto)
        15 -> HashtagFeedFragment.`onFollowDialogBuilder`(receiver as HashtagFeedFragment, second as FollowUnfollowButton, third as MenuItem, fourth as String, p1 as MessageDialogBuilder)
        // `receiver` holds the search DTO, and navigation arrives as the argument, as in branch 6.
        16 -> NetworkSearchFolders.`toFolderPage`(receiver as SearchFoldersDto, second as NetworkSearchFolders, third as Paywall, fourth as OwnedProductsDto, p1 as Configuration.Navigation)
        // `receiver` is a `CharSequence`. `fourth` must be a two-parameter lambda taking a String
        // and a list of strings.
        17 -> ReportDialog.`addReportView`(receiver as CharSequence, second as String, third as ThemedDialog.Builder, fourth as (String, List<String>) -> Unit, p1 as ViewGroup)
        else -> PubNubClientImpl.`subscribeWithListener`(receiver as PubNub, third as List<String>, second as SubscribeToChannelCallback, fourth as List<String>, p1 as Disposable)
    }
    /**
     * Takes the slots in the order PubNub, `third`, `fourth`, `second` and fixes `switchId` at 18,
     * which `invoke` sends to the `else` branch. That branch passes `third` before `second`,
     * restoring the callee's order: channel list first, then callback.
     */
    public constructor(
        receiver: PubNub,
        third: List<String>,
        fourth: List<String>,
        second: SubscribeToChannelCallback,
    ) : this( receiver, second, third, fourth, 18)
}

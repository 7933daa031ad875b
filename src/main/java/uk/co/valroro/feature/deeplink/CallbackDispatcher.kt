/*
 * Routes a one-argument callback to one of many handlers, chosen by an integer id, so one class
 * can serve as many different Function1 values. Each instance pairs a receiver object with an id
 * fixed at construction. invoke casts the receiver and the argument to the types that id expects,
 * then either forwards both to a static helper on another class or does the work inline. Branches
 * that only have side effects return Unit. Any id outside 0 to 28 falls through to the
 * course-members branch.
 */
package uk.co.valroro.feature.deeplink

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.media3.common.Player
import androidx.media3.session.MediaLibraryService
import io.reactivex.internal.operators.completable.CompletableMergeArray
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.event.data.NetworkGetEvent
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.ui.GetEventListEntries
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback
import uk.co.valroro.feature.folder.data.ArchiveItemDownloader
import uk.co.valroro.feature.folder.data.ArchiveRepository
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.ui.main.FolderContentAdapter
import uk.co.valroro.feature.folder.ui.main.OfflineFoldersSource
import uk.co.valroro.feature.folder.ui.main.UiAssetsSource
import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection
import uk.co.valroro.feature.folder.ui.player.PlayerViewStateStream
import uk.co.valroro.feature.gif.ui.GiphyActivity
import uk.co.valroro.feature.gif.ui.GiphyViewModel
import uk.co.valroro.feature.group.ui.SelectGroupNavigation
import uk.co.valroro.feature.home.ui.AppStateViewObserver
import uk.co.valroro.feature.iap.data.NetworkGetInAppProducts
import uk.co.valroro.feature.image.ui.Placeholder
import uk.co.valroro.feature.invite.ui.InviteFragment
import uk.co.valroro.feature.livestream.data.ControlChannelDto
import uk.co.valroro.feature.livestream.data.GetLiveStreamRequiredSubscription
import uk.co.valroro.feature.livestream.data.ObserveLiveStreamStatusImpl
import uk.co.valroro.feature.livestream.data.PubNubGetLiveStreamPresence
import uk.co.valroro.feature.livestream.ui.chat.ChatViewModel
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamBroadcastViewModel
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamChatView
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamFragment
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamViewModel
import uk.co.valroro.feature.lms.data.GetCourseMembers
import uk.co.valroro.feature.lms.data.MemberDto
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.post.data.PostResponseDto
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.recyclerview.DividerSpecs
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.ui.Snackbars

/**
 * Runs the callback selected by [callbackId] with [receiver] and the given argument.
 */
class CallbackDispatcher(private val receiver: Any, private val callbackId: Int) : Function1<Any, Any> {
    /**
     * Each branch casts receiver and p1 without checking first, so an id paired with the wrong
     * runtime types throws ClassCastException instead of returning. Casts to List<*>, Pair<*, *>,
     * Result<*>, Map<*, *>, Page<*> or EndlessList<*> check only the outer type. Their element
     * types are not verified here.
     */
    override fun invoke(p1: Any): Any {
        return when (callbackId) {
            0 -> DeepLinkExecutorImpl.toPostGroupSource(receiver as DeepLinkExecutorImpl, p1 as PostResponseDto)
            1 -> NetworkGetEvent.fetchRsvpForEvent(receiver as NetworkGetEvent, p1 as Event)
            2 -> UpdateEventRsvp.scheduleAlarmAfterUpdate(receiver as UpdateEventRsvp, p1 as Event)
            3 -> GetEventListEntries.loadEntriesForAccount(receiver as GetEventListEntries, p1 as Account)
            // Here the receiver is not an instance of the class whose helper is called. It is the
            // library params, passed through as data. Cases 8, 10, 11, 16, 17 and 22 to 27 work
            // the same way: the receiver is a value such as a Folder, Player, IntArray, Map,
            // Drawable, Context, channel name, DTO or completable, not the handler itself.
            4 -> ApiMediaLibrarySessionCallback.forwardToLibraryResult(receiver as MediaLibraryService.LibraryParams, p1 as List<*>)
            5 -> ArchiveItemDownloader.invokeUpdateState(receiver as ArchiveItemDownloader, p1 as List<*>)
            6 -> ArchiveRepository.delegateFallback(receiver as ArchiveRepository, p1 as Throwable)
            7 -> FolderContentAdapter.ViewHolder.configureDivider(receiver as FolderContentAdapter.ViewHolder, p1 as DividerSpecs)
            8 -> OfflineFoldersSource.toOfflineResult(receiver as Folder, p1 as List<*>)
            9 -> UiAssetsSource.mapItems(receiver as UiAssetsSource, p1 as List<*>)
            10 -> FolderPlayerConnection.playingFlagToObservable(receiver as Player, p1 as Boolean)
            11 -> PlayerViewStateStream.containsEvents2(receiver as IntArray, p1 as Pair<*, *>)
            12 -> GiphyActivity.onEndlessListLoaded(receiver as GiphyActivity, p1 as EndlessList<*>)
            13 -> GiphyViewModel.updateResultsAction(receiver as GiphyViewModel, p1 as EndlessList<*>)
            14 -> SelectGroupNavigation.onResultReceived(receiver as SelectGroupNavigation, p1 as Result<*>)
            15 -> {
                // A false flag does nothing. Only true opens the paywall, tagged with the STARTUP
                // source type and the GROUP source id.
                if (p1 as Boolean) {
                    // The navigation object is read from the observer each time the callback runs,
                    // so it is not captured when the dispatcher is built.
                    val paywallNavigation = (receiver as AppStateViewObserver).paywallNavigation
                    paywallNavigation.navigate(
                        PaywallNavigation.Args(
                            PaywallNavigation.SourceType.STARTUP,
                            PaywallNavigation.SourceId.GROUP,
                        )
                    )
                }
                // Unit is returned so that this side-effect-only branch still gives the when
                // expression a value for Function1<Any, Any>.
                Unit
            }
            16 -> NetworkGetInAppProducts.toInAppProductsWithConsumable(receiver as Map<*, *>, p1 as List<*>)
            17 -> Placeholder.fromDrawable(receiver as Drawable, p1 as Context)
            // The argument is treated as the message text for a snackbar that has an OK action,
            // and nothing is returned to the caller except Unit.
            18 -> {
                (receiver as Snackbars).showMessageWithOkAction(p1 as String)
                Unit
            }
            // Shares the link as plain text through the system chooser, so the user picks the
            // target app.
            19 -> {
                val link = p1 as String
                val fragment = receiver as InviteFragment
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TITLE, "")
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                intent.putExtra(Intent.EXTRA_TEXT, link)
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached to an activity. That can happen if this callback runs after the
                // fragment is detached.
                fragment.requireActivity()
                    .startActivity(
                        Intent.createChooser(
                            intent,
                            fragment.requireActivity().getString(LibResources.string.Sa)
                        )
                    )
                Unit
            }
            // Like the other forwarding branches, the configuration is handed to the helper as is,
            // and its return value becomes this callback's result.
            20 -> GetLiveStreamRequiredSubscription.loadPaywallSingle(receiver as GetLiveStreamRequiredSubscription, p1 as Configuration)
            21 -> ObserveLiveStreamStatusImpl.onStreamError(receiver as ObserveLiveStreamStatusImpl, p1 as Throwable)
            22 -> PubNubGetLiveStreamPresence.viewersForChannel(receiver as PubNubClient.ChannelName.Livestream, p1 as Pair<*, *>)
            23 -> ChatViewModel.matchesControlChannel(receiver as PubNubClient.ChannelName.ControlV2, p1 as PubNubClient.Event)
            24 -> ChatViewModel.matchesLiveStreamChannel(receiver as PubNubClient.ChannelName.Value, p1 as PubNubClient.Event)
            25 -> ChatViewModel.pairMembership(receiver as ControlChannelDto, p1 as Page<*>)
            26 -> LivestreamBroadcastViewModel
                .invokeCompletableAfterTick(receiver as CompletableMergeArray, p1 as Long)
            27 -> LiveStreamChatView.buildMessageDialog(receiver as Context, p1 as MessageDialogBuilder)
            28 -> LiveStreamFragment.onStateChanged(receiver as LiveStreamFragment, p1 as LiveStreamViewModel.State)
            else -> GetCourseMembers.buildMembersPage(receiver as GetCourseMembers, p1 as MemberDto.ListResponse)
        }
    }
}

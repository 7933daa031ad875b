/*
 * Holds one function object that takes a single argument and forwards it to a handler. The integer
 * kind is fixed at construction and selects which handler runs. On invoke, the stored target and
 * the incoming argument are cast to the types that case expects, and the handler's result is
 * returned. Most cases delegate to a handler defined elsewhere, while cases 12 to 15 carry their
 * logic inline and return Unit. A wrong pairing of kind, target or argument is not caught when the
 * dispatcher is built; it throws ClassCastException only when invoke runs.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import android.graphics.Rect
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pubnub.api.models.consumer.PNPublishResult
import io.reactivex.CompletableEmitter
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.feature.account.data.NotificationBlocksResponseDto
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.ui.adapter.HottestLatestButtonAdapter
import uk.co.valroro.feature.post.ui.home.source.RecentPostsPagingSource
import uk.co.valroro.feature.post.ui.immersive.ImmersiveWallPagerAdapter
import uk.co.valroro.feature.post.ui.video.LegacyEvent
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel
import uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel
import uk.co.valroro.feature.post.ui.wallfeed.WallItemVisibilityTracker
import uk.co.valroro.feature.preview.ui.LinkPreviewController
import uk.co.valroro.feature.purchase.data.NetworkGetPaymentLock
import uk.co.valroro.feature.purchase.data.NetworkRemovePaymentLock
import uk.co.valroro.feature.purchase.data.verify.DispatchFunction
import uk.co.valroro.feature.search.data.NetworkSearchMembers
import uk.co.valroro.feature.search.data.NetworkSearchPosts
import uk.co.valroro.feature.search.data.SearchMembersDto
import uk.co.valroro.feature.search.ui.component.GroupPageElementFactory
import uk.co.valroro.feature.settings.ui.name.ChangeNameDialogFragment
import uk.co.valroro.feature.settings.ui.name.ChangeNameDialogVM
import uk.co.valroro.feature.settings.ui.name.ChangeNameFailureHandler
import uk.co.valroro.feature.settings.ui.notification.NotificationSettingsFragment
import uk.co.valroro.feature.settings.ui.notification.NotificationSettingsViewModel
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload
import uk.co.valroro.feature.upload.data.NetworkFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.lib.design.datepicker.DatePickerDialog
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.ProgressAlertDialog
import uk.co.valroro.lib.dialog.ProgressDialogPresenter
import uk.co.valroro.lib.dialog.TextItem
import uk.co.valroro.lib.dialog.TextItemDialogFragment
import uk.co.valroro.lib.dialog.createContentView
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.registerPermissionRequest
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubClientImpl
import uk.co.valroro.lib.pubnub.PubNubContext
import uk.co.valroro.lib.resources.R as LibResources

/**
 * Single-argument callback that forwards to the handler selected by [kind],
 * passing [target] as the captured receiver.
 */
class FeedFunctionDispatcher(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * The casts inside each branch are the only type checks. For example, kind 5 needs a
     * WallItemVisibilityTracker target and an Int argument, and a null or boxed non-Int argument
     * fails at the cast.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Kind 0 pairs a HottestLatestButtonAdapter receiver with the SortType the user
            // picked, and returns whatever the presenter's handler returns.
            0 -> GroupFeedPresenter.onSortTypeSelected(target as HottestLatestButtonAdapter, arg as SortType)
            1 -> RecentPostsPagingSource.onPageLoaded(target as RecentPostsPagingSource, arg as Page)
            2 -> ImmersiveWallPagerAdapter.ViewHolder.onNestedViewHolder(
                target as ImmersiveWallPagerAdapter.ViewHolder,
                arg as RecyclerView.ViewHolder
            )
            3 -> PostVideoPlayerViewModel.onLegacyEventError(target as LegacyEvent, arg as Throwable)
            4 -> InAppEventViewModel.onInAppEvent(target as InAppEventViewModel, arg as InAppEvent)
            5 -> WallItemVisibilityTracker.onVisiblePosition(target as WallItemVisibilityTracker, arg as Int)
            6 -> LinkPreviewController.onPreviewEvent(target as LinkPreviewController, arg as Unit)
            7 -> NetworkGetPaymentLock.onConfigurationLoaded(target as NetworkGetPaymentLock, arg as Configuration)
            8 -> NetworkRemovePaymentLock.onConfigurationLoaded(target as NetworkRemovePaymentLock, arg as Configuration)
            9 -> NetworkSearchMembers.mapMembersResponse(target as NetworkSearchMembers, arg as SearchMembersDto)
            10 -> NetworkSearchPosts.mapPostsResponse(target as NetworkSearchPosts, arg as PostsResponseDto)
            11 -> GroupPageElementFactory.onBoundsChanged(target as GroupPageElementFactory, arg as Rect)
            // Case 12 shows a dialog only when the update carries both a title and a message. For
            // example, an update with title "Error" and a null message shows nothing and still
            // returns Unit.
            12 -> {
                val update = arg as ChangeNameDialogVM.OnUpdate
                val title = update.title
                if (title != null) {
                    val message = update.message
                    if (message != null) {
                        val fragment = target as ChangeNameDialogFragment
                        // The same fragment both hosts the dialog and is captured inside the
                        // DispatchFunction together with the title, the message and the value 4.
                        // The dialog is shown as soon as it is built.
                        messageDialog(fragment, DispatchFunction(title, message, fragment, 4)).show()
                    }
                }
                Unit
            }
            // Case 13 turns a failed name change into an update of the same OnUpdate type that
            // case 12 consumes, with both title and message set so a dialog would appear.
            13 -> {
                val error = arg as Throwable
                // The throwable is passed on before the update is built, so the error is handed
                // off even if building the update later throws.
                Timber.a.f(error)
                val viewModel = target as ChangeNameDialogVM
                val updates = viewModel.updates
                val titleRes = LibResources.string.error_title
                val context = viewModel.context
                // Both strings are resolved through the view model's context at the moment of
                // failure, so they follow that context's current configuration.
                val title = context.getString(titleRes)
                val message = context.getString(LibResources.string.error_message)
                // The failure handler is built around the same view model with the value 1, and it
                // travels inside the update.
                val failureHandler = ChangeNameFailureHandler(viewModel, 1)
                updates.n(ChangeNameDialogVM.OnUpdate(title, message, failureHandler))
                Unit
            }
            14 -> {
                // Case 14 maps six blocked flags onto six preferences, passing each the negation
                // of its flag. A blocked category receives false, and an unblocked one receives
                // true.
                val blocks = (arg as NotificationBlocksResponseDto).notificationBlocks
                val fragment = target as NotificationSettingsFragment
                // Each safe call skips a preference that is still null, so the call order has no
                // effect on the others.
                fragment.postsPreference?.E(!blocks.postsBlocked)
                fragment.commentsPreference?.E(!blocks.commentsBlocked)
                fragment.likesPreference?.E(!blocks.likesBlocked)
                fragment.mentionsPreference?.E(!blocks.mentionsBlocked)
                fragment.messagesPreference?.E(!blocks.messagesBlocked)
                fragment.liveStreamsPreference?.E(!blocks.liveStreamsBlocked)
                Unit
            }
            // Case 15 hands the whole response to the view model's notificationBlocks without
            // mapping it. Case 14 reads the same DTO type field by field.
            15 -> {
                val response = arg as NotificationBlocksResponseDto
                (target as NotificationSettingsViewModel).notificationBlocks.n(response)
                Unit
            }
            // Here the target is a Set rather than a component instance, so the dispatcher must be
            // constructed with that set.
            16 -> NetworkBatchFileUpload.onUploadError(target as Set<*>, arg as Throwable)
            17 -> NetworkFileUpload.onUploadFile(target as NetworkFileUpload, arg as UploadFile)
            18 -> DatePickerDialog.onDateSelected(target as DatePickerDialog, arg as Long)
            19 -> MembersGroupView.onCellClicked(target as MembersGroupView, arg as MembersGroupView.Cell)
            20 -> ThemedPopupMenu.onItemSelected(target as ThemedPopupMenu, arg as ThemedPopupMenu.Item)
            21 -> createContentView(target as MessageDialogBuilder, arg as ViewGroup)
            22 -> ProgressAlertDialog.onProgressEvent(target as ProgressAlertDialog, arg as Unit)
            23 -> ProgressDialogPresenter.onDelayElapsed(target as ProgressDialogPresenter, arg as Long)
            24 -> TextItemDialogFragment.onTextItemSelected(target as TextItemDialogFragment, arg as TextItem)
            // The receiver is the paging adapter itself, and the argument is the LoadState being
            // reported.
            25 -> LoadStateAdapterFactory.onLoadStateChanged(target as PagingDataAdapter<*, *>, arg as LoadState)
            26 -> PermissionRequest.onPermissionsResult(target as PermissionRequest, arg as Map<*, *>)
            // Generic arguments are erased, so this cast checks only that the argument is a
            // Function1.
            27 -> registerPermissionRequest(target as ComponentActivity, arg as Function1<*, *>)
            // The else branch below catches 29 and every other unmatched kind, so any unknown
            // value ends in a cast to PubNubClient.ChannelName.
            28 -> PubNubClientImpl.onPublished(target as CompletableEmitter, arg as PNPublishResult)
            else -> PubNubClientImpl.onChannelContext(target as PubNubClient.ChannelName, arg as PubNubContext)
        }
    }
}

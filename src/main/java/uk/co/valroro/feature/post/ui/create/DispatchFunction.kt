/*
 * Adapts many unrelated callbacks to one Function1<Any?, Any?> type. Each instance stores an
 * integer selector and two captured values. invoke casts those values and its single argument to
 * the types the chosen handler expects, then calls that handler and returns its result. The
 * handlers cover post creation, post details, feeds, video playback, link previews, purchases,
 * search, email change, uploads and web view errors. Whoever builds an instance must pair the
 * selector with receiver and bound objects of exactly the matching types, because a mismatch is
 * only caught as a cast failure when invoke runs, not at construction.
 */
package uk.co.valroro.feature.post.ui.create

import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.ExoPlayer
import androidx.paging.PagingData
import com.android.billingclient.api.Purchase
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import uk.co.valroro.feature.account.data.SettingsChangeResponse
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.domain.CreatePostOptions
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.domain.ShareLink
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.post.ui.adapter.HottestLatestButtonAdapter
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment
import uk.co.valroro.feature.post.ui.details.PostDetailsViewModel
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedFragment
import uk.co.valroro.feature.post.ui.home.HomeFragment
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedFragment
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel
import uk.co.valroro.feature.post.ui.video.ShareType
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts
import uk.co.valroro.feature.preview.ui.LinkPreviewController
import uk.co.valroro.feature.purchase.data.ProcessPurchaseImpl
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseNetwork
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.feature.search.data.NetworkSearchFolders
import uk.co.valroro.feature.search.data.NetworkSearchPosts
import uk.co.valroro.feature.search.data.SearchFoldersDto
import uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogVM
import uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogViewEvent
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload
import uk.co.valroro.feature.upload.data.S3UploadParametersDto
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.feature.webview.WebViewContainer
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.ui.Snackbars

/**
 * Single-argument function that forwards to one of several handlers, chosen by [selector],
 * passing along the captured [receiver] and [bound] values.
 */
class DispatchFunction(
    val selector: Int,
    val receiver: Any,
    val bound: Any,
) : Function1<Any?, Any?> {
    /**
     * The result is whatever the selected handler returns, passed back untyped. Casts to generic
     * types such as Result<Post?> or PagingData<...> check only the erased class, so a wrong type
     * argument fails later, inside the handler. A null p1 cast to a non-null type fails
     * immediately.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        // For instance-method branches like this one, receiver is the object the method is called
        // on, bound is a value captured when the function was built (here the post options), and
        // p1 is the value delivered at call time (here the finished upload batch).
        0 -> (receiver as PostOnWallViewModel).createPostWhenReady(
            options = bound as CreatePostOptions,
            batch = p1 as UploadFileStatus.Batch,
        )

        1 -> (receiver as PostOnWallViewModel).applyPost(
            state = bound as PostOnWallViewModel.State,
            post = p1 as Post,
        )

        // The PostDetailsFragment branches hand the fragment a result, while the
        // PostDetailsViewModel branches build or load post data.
        2 -> (receiver as PostDetailsFragment).onWallVmResult(
            wallVm = bound as WallWidgetVM,
            result = p1 as Result<Post?>,
        )

        3 -> (receiver as PostDetailsViewModel).buildPostWithConfiguration(
            options = bound as CommentsElementsResponse,
            configuration = p1 as Configuration,
        )

        4 -> (receiver as PostDetailsViewModel).onCommentsLoaded(
            postId = bound as String,
            response = p1 as CommentsElementsResponse,
        )

        // Branches that call a static or companion function, such as this one, use receiver as an
        // ordinary argument rather than as the call target.
        5 -> GroupFeedPresenter.onHottestResult(
            adapter = receiver as HottestLatestButtonAdapter,
            presenter = bound as GroupFeedPresenter,
            result = p1 as Result<*>,
        )

        // Here receiver is a plain String id, not an object with behaviour.
        6 -> GroupFeedViewModel.onWallItemsLoaded(
            id = receiver as String,
            wallVm = bound as GroupFeedViewModel,
            it = p1 as List<WallItem.ViewHolderItem>,
        )

        7 -> HashtagFeedFragment.onPagingDataChanged(
            adapter = receiver as PostPagingDataAdapter,
            wall = bound as HashtagFeedFragment,
            data = p1 as PagingData<WallItem.ViewHolderItem>,
        )

        // bound is a function that maps each wall item to an Int, and p1 is the factory that
        // supplies load-state adapters.
        8 -> (receiver as HomeFragment).buildConcatAdapter(
            typeOf = bound as ((WallItem.ViewHolderItem) -> Int),
            adapters = p1 as LoadStateAdapterFactory,
        )

        9 -> (receiver as HomeFragment).handleNavigationResult(
            snackbars = bound as Snackbars,
            result = p1 as Result<*>,
        )

        10 -> ScheduledFeedFragment.submitPagingDataBridge(
            adapter = receiver as PostPagingDataAdapter,
            wall = bound as ScheduledFeedFragment,
            data = p1 as PagingData<WallItem.ViewHolderItem>,
        )

        11 -> (receiver as PostVideoPlayerFragment).onConfigurePlayer(
            state = bound as PostVideoPlayerViewModel.PlaybackState,
            player = p1 as ExoPlayer,
        )

        // bound is a shared mutable holder, so the handler can read or replace a String that the
        // code which created this function also sees.
        12 -> (receiver as PostVideoPlayerFragment).onShareResult(
            chooser = bound as Ref.ObjectRef<String?>,
            result = p1 as Result<ShareLink?>,
        )

        // The confirm callback is captured in bound. The dialog builder arrives as p1, so the
        // handler only wires the callback into the builder it is given.
        13 -> (receiver as PostVideoPlayerFragment).configureConfirmDialog(
            onConfirm = bound as (() -> Unit),
            builder = p1 as MessageDialogBuilder,
        )

        14 -> (receiver as PostVideoPlayerViewModel).forwardShareSource(
            id = bound as String,
            post = p1 as Post,
        )

        15 -> (receiver as PostVideoPlayerViewModel).applyPostFlagsToState(
            state = bound as PostVideoPlayerViewModel.PostState,
            post = p1 as Post,
        )

        16 -> (receiver as PostVideoPlayerViewModel).applyShareMaybe(
            type = bound as ShareType,
            link = p1 as ShareLink,
        )

        // bound is the LiveData that drives the refresh indicator, captured so the handler can
        // update it for the page it receives.
        17 -> (receiver as WallFeedViewModel).loadPageForWall(
            refreshIndicator = bound as MutableLiveData<Boolean>,
            page = p1 as Page<*>,
        )

        18 -> WallPostPagingSource.wallItemsSingleOf(
            factory = receiver as WallItem.Factory,
            replacePostBadgeVisibility = bound as MutableLiveData<Boolean?>,
            page = p1 as Page<*>,
        )

        19 -> WallWidget.handleMediaBridge(
            post = receiver as WallPost,
            widget = bound as WallWidget,
            postMedia = p1 as PostMedia,
        )

        20 -> WallWidgetVM.onShareLink(
            post = receiver as WallPost,
            provider = bound as WallWidgetVM,
            link = p1 as ShareLink,
        )

        21 -> HasScheduledPosts.scheduledPostsIfMatch(
            filter = receiver as HasScheduledPosts.Filter,
            vm = bound as HasScheduledPosts,
            page = p1 as Page<WallPost>,
        )

        22 -> (receiver as LinkPreviewController).onStateUpdate(
            snackbars = bound as Snackbars,
            state = p1 as LinkPreviewController.PreviewViewModel.State,
        )

        // Selector 23 runs when p1, a Disposable, is passed in. The verify-job input is the value
        // captured in advance.
        23 -> (receiver as ProcessPurchaseImpl).startVerifyJobOnSubscribe(
            jobInput = bound as VerifyPurchaseJob.Input,
            disposable = p1 as Disposable,
        )

        24 -> (receiver as VerifyPurchaseNetwork).handleHttpError(
            purchase = bound as Purchase,
            error = p1 as Throwable,
        )

        25 -> (receiver as NetworkSearchFolders).foldersWithOwnedProducts(
            paywall = bound as Paywall,
            response = p1 as SearchFoldersDto,
        )

        // The argument roles are the reverse of selector 25: here the captured bound is the search
        // response and the runtime p1 is the paywall.
        26 -> (receiver as NetworkSearchPosts).toPostPage(
            response = bound as PostsResponseDto,
            paywall = p1 as Paywall,
        )

        // This is the only branch with its own logic instead of a single delegated call.
        27 -> {
            val it = p1 as SettingsChangeResponse
            // A response with success false produces an error event whose text comes from a
            // library string resource. Any other response produces a success event whose text is
            // the String captured in bound.
            if (!it.success) {
                (receiver as ChangeEmailDialogVM).emitViewEvent(
                    viewEvent = ChangeEmailDialogViewEvent.NotifyError(
                        message = (receiver as ChangeEmailDialogVM).context.getString(
                            LibResources.string.change_email_error,
                        ),
                    ),
                )
            } else {
                (receiver as ChangeEmailDialogVM).emitViewEvent(
                    viewEvent = ChangeEmailDialogViewEvent.NotifySuccess(
                        message = bound as String,
                    ),
                )
            }
            // Returns Unit because emitViewEvent's result is not passed back to the caller.
            Unit
        }

        28 -> (receiver as NetworkBatchFileUpload).mergeUploads(
            files = bound as Set<UploadFileStatus.File>,
            response = p1 as S3UploadParametersDto,
        )

        else -> {
            // Every selector not listed above ends up here, including negative numbers or numbers
            // above 28. receiver must then be the URL String and bound the WebViewContainer.
            WebViewContainer.logLoadErrorBridge(
                url = receiver as String,
                webView = bound as WebViewContainer,
                error = p1 as Throwable,
            )
        }
    }
}

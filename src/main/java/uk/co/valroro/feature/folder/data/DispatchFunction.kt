/*
 * Routes a one-argument call to one of many functions reached through feature types (folder, lms,
 * media, menu, music, paywall and post), choosing the target by an integer selector fixed at
 * construction. The three captured values and the call argument are cast to the target's parameter
 * types and passed by position. The role of each captured field varies by branch, so the callee's
 * second parameter is not always data. The callee's result is returned unchanged as Any?. Each
 * selector must be paired with values of matching runtime types, because a mismatch only shows up
 * at invoke time as a cast failure.
 */
package uk.co.valroro.feature.folder.data

import android.app.Activity
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.media3.session.MediaBrowser
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import io.reactivex.Single
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter
import uk.co.valroro.feature.folder.ui.main.UiAsset
import uk.co.valroro.feature.folder.ui.main.UiAssetsSource
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.lms.data.CompleteLesson
import uk.co.valroro.feature.lms.data.GetCourse
import uk.co.valroro.feature.lms.data.ToggleLessonCompletion
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.media.VideoPlayerViewHolder
import uk.co.valroro.feature.menu.ui.MenuAdapter
import uk.co.valroro.feature.menu.ui.MenuFragment
import uk.co.valroro.feature.menu.ui.MenuViewModel
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicAlbumType
import uk.co.valroro.feature.music.data.MusicProvider
import uk.co.valroro.feature.music.data.MusicRepository
import uk.co.valroro.feature.music.ui.MusicProviderManager
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.ui.PaywallFragment
import uk.co.valroro.feature.paywall.ui.PaywallUIEntity
import uk.co.valroro.feature.paywall.ui.PaywallViewModel
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment
import uk.co.valroro.feature.post.ui.adapter.PostListDataAdapter
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel
import uk.co.valroro.feature.post.ui.details.PostDetailsViewModel
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedFragment
import uk.co.valroro.feature.post.ui.home.HomeFragment
import uk.co.valroro.feature.post.ui.home.adapter.CarouselAdapter
import uk.co.valroro.feature.post.ui.home.adapter.HeaderAdapter
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.TextSwitch
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.ui.Snackbars

/**
 * A [Function1] that forwards its argument, together with the captured values,
 * to the callback chosen by [selector].
 */
@Suppress("CAST_NEVER_SUCCEEDS", "unused", "RedundantNullableReturnType", "DEPRECATION")
class DispatchFunction(
    val receiver: Any?,
    val data: Any?,
    val current: Any?,
    val selector: Int,
) : Function1<Any?, Any?> {

    // Takes current before data; the flag only tells this overload apart.
    constructor(
        receiver: Any?,
        current: Any?,
        data: Any?,
        selector: Int,
        @Suppress("UNUSED_PARAMETER") swapped: Boolean,
    ) : this(receiver, data, current, selector)

    /**
     * Casts happen only inside the chosen branch, so a wrong type in receiver, data, current or
     * the argument fails here rather than at construction. A cast of null to a non-null type also
     * throws.
     */
    override fun invoke(it: Any?): Any? {
        // The selector never changes, so one instance always routes to the same target. Any value
        // outside 0 to 28, including negatives, falls to the final branch and calls
        // WallFeedViewModel.loadWallPage.
        return when (selector) {
            // Order is receiver, data, current, argument: data must be a String and current a
            // Paywall, and the owned products arrive as the call argument.
            0 -> GetFolderMediaItems.loadFolderWithProducts(
                receiver as GetFolderMediaItems,
                data as String,
                current as Paywall,
                it as OwnedProductsDto,
            )

            // Unlike branch 0, current is passed before data: current is the Paywall and data the
            // OwnedProductsDto. Fields laid out for branch 0 therefore fail the casts here.
            1 -> GetFolderMediaItems.collectTracks(
                receiver as GetFolderMediaItems,
                current as Paywall,
                data as OwnedProductsDto, it as AssetsDtoResponse
            )

            // The UiAsset sits in receiver and the presenter in current; the argument is the
            // dialog builder being configured.
            2 -> FolderFeedPresenter.buildRemoveDialog(
                receiver as UiAsset,
                data as Fragment,
                current as FolderFeedPresenter,
                it as MessageDialogBuilder,
            )

            // The page goes in receiver, and current is passed before data, so current must hold
            // the UiAssetsSource and data the String.
            3 -> UiAssetsSource.toPage(
                receiver as Page<UiAsset>,
                current as UiAssetsSource,
                data as String,
                it as DownloadTasksSnapshot,
            )

            // current (the MediaBrowser) is passed before data (the String). The cast to
            // List<Long> checks only that the argument is a List, because element types are erased
            // at runtime.
            4 -> MediaBrowserController.addItemsSource(
                receiver as MediaBrowserController,
                current as MediaBrowser,
                data as String,
                it as List<Long>,
            )

            // data and current are both Strings passed in that order, so swapping them at
            // construction would still pass the casts but hand the callee the two strings
            // reversed.
            5 -> CompleteLesson.completeLesson(
                receiver as CompleteLesson,
                data as String,
                current as String,
                it as Lesson,
            )

            // Here receiver holds the in-app purchase status, and the GetCourse instance is
            // carried in current.
            6 -> GetCourse.resolvePurchaseStatus(
                receiver as Course.PremiumStatus.InAppPurchase,
                data as Course,
                current as GetCourse,
                it as OwnedProductsDto,
            )

            // Same shape as branch 5: two Strings in data-then-current order, with the Lesson as
            // the argument.
            7 -> ToggleLessonCompletion.chooseCompletion(
                receiver as ToggleLessonCompletion,
                data as String,
                current as String, it as Lesson
            )


            // current must be a Function1; its Throwable and Unit type parameters are erased, so
            // only the Function1 type is checked at the cast.
            8 -> VideoPlayerViewHolder.onLoadError(
                receiver as VideoPlayerViewHolder,
                data as String,
                current as Function1<Throwable, Unit>,
                it as Throwable
            )


            // The menu state is drawn by MenuFragment.render, which always returns Unit.
            9 -> (receiver as MenuFragment).render(it as MenuViewModel.State, data as MenuAdapter, current as Snackbars)


            // data carries the album type and current the EndlessListManager; the Paywall arrives
            // as the argument.
            10 -> MusicRepository.fetchAlbums(
                receiver as MusicRepository,
                data as MusicAlbumType,
                current as EndlessListManager,
                it as Paywall
            )

            // FragmentManager goes in data, MusicAlbum in current, and the MusicProvider arrives
            // as the argument.
            11 -> MusicProviderManager.handleProviderResult(
                receiver as MusicProviderManager,
                data as FragmentManager,
                current as MusicAlbum,
                it as MusicProvider,
            )


            // Both captured fields are Ref.ObjectRef holders, so the callee can read whatever they
            // hold at invoke time, not only what they held at construction. The argument is a
            // Result of any type.
            12 -> PaywallFragment.handlePurchaseResultBridge(
                receiver as PaywallFragment,
                data as Ref.ObjectRef<String>,
                current as Ref.ObjectRef<Paywall.Plan?>,
                it as Result<*>,
            )

            // Two SpannableStringBuilders are passed in data-then-current order, and nothing at
            // the cast tells them apart.
            13 -> PaywallFragment.buildSpannedDialog(
                receiver as PaywallFragment,
                data as SpannableStringBuilder,
                current as SpannableStringBuilder,
                it as MessageDialogBuilder,
            )

            // Text form of branch 13, with two Strings in the same data-then-current order.
            14 -> PaywallFragment.buildTextDialog(
                receiver as PaywallFragment,
                data as String,
                current as String,
                it as MessageDialogBuilder,
            )

            // The Activity goes in data and the Plan in current; the argument is the
            // PaywallUIEntity.
            15 -> PaywallViewModel.startPurchaseFlow(
                receiver as PaywallViewModel,
                data as Activity,
                current as Paywall.Plan,
                it as PaywallUIEntity
            )

            // receiver holds the Plan and current the view model, while the Activity is reached
            // only through a WeakReference.
            16 -> PaywallViewModel.handlePurchaseError(
                receiver as Paywall.Plan,
                data as WeakReference<Activity>,
                current as PaywallViewModel,
                it as Throwable,
            )


            // receiver is the list adapter, data the fragment and current the paging adapter. The
            // argument is checked only as a List; its WallPost element type is not checked.
            17 -> AccountFeedFragment.updatePostListStatic(
                receiver as PostListDataAdapter,
                data as AccountFeedFragment,
                current as PostPagingDataAdapter,
                it as List<WallPost>,
            )

            // receiver is an ObjectRef<String> holder, data a String and current the fragment; the
            // argument is the dialog builder.
            18 -> PostOnWallFragment.configureDialog(
                receiver as Ref.ObjectRef<String>,
                data as String,
                current as PostOnWallFragment,
                it as MessageDialogBuilder,
            )

            // The argument is cast to Int?, so a null argument passes through to the callee
            // instead of failing the cast.
            19 -> PostCommandViewModel.muteNotificationsForPost(
                receiver as PostCommandViewModel,
                data as String,
                current as WallPost,
                it as Int?
            )

            // current must be a Single; its WallPost type parameter is erased and not checked at
            // the cast.
            20 -> PostCommandViewModel.togglePinFlow(
                receiver as PostCommandViewModel,
                data as String,
                current as Single<WallPost>,
                it as WallPost
            )

            // TextSwitch.Group goes in data and Group in current; the argument is a Paywall.
            21 -> PostOnWallViewModel.buildCogwheelList(
                receiver as PostOnWallViewModel,
                data as TextSwitch.Group,
                current as Group,
                it as Paywall,
            )

            // Two Strings are passed in data-then-current order, with the comments response as the
            // argument.
            22 -> PostDetailsViewModel.onSpecificCommentUpdated(
                receiver as PostDetailsViewModel,
                data as String,
                current as String,
                it as CommentsElementsResponse
            )


            // The argument is cast to Account?, so a null account reaches the callee; the
            // Configuration and the comments response are captured.
            23 -> PostDetailsViewModel.buildUiReadyList(
                receiver as PostDetailsViewModel,
                data as Configuration,
                current as CommentsElementsResponse,
                it as Account?,
            )


            // current must be a MutableLiveData. Its List<WallPost> type and the Pair argument's
            // Long and List types are erased and not checked.
            24 -> GroupFeedViewModel.onPageLoaded(
                receiver as GroupFeedViewModel,
                data as Page<WallPost>,
                current as (MutableLiveData<List<WallPost>>),
                it as Pair<Long, List<WallPost>>
            )


            // receiver is a MenuItem, and current (the fragment) is passed before data (a String);
            // the argument is the DialogInterface.
            25 -> HashtagFeedFragment.onUnfollowConfirmedBridge(
                receiver as MenuItem,
                current as HashtagFeedFragment,
                data as String,
                it as DialogInterface,
            )


            // data holds the paging adapter and current the CarouselAdapter.
            26 -> HomeFragment.handleCarouselLoadStates(
                receiver as HomeFragment,
                data as PagingDataAdapter<*, *>,
                current as CarouselAdapter,
                it as CombinedLoadStates,
            )


            // The reverse of branch 26: data holds a HeaderAdapter and current the paging adapter,
            // so the two HomeFragment branches cannot share a field layout.
            27 -> HomeFragment.handleFolderLoadStates(
                receiver as HomeFragment,
                data as HeaderAdapter,
                current as PagingDataAdapter<*, *>,
                it as CombinedLoadStates,
            )


            // receiver is the paging adapter, and current (FeedLoadStateFactories) is passed
            // before data (a String).
            28 -> FeedLoadStateFactories.createFeedAdapter(
                receiver as PagingDataAdapter<*, *>,
                current as FeedLoadStateFactories,
                data as String,
                it as LoadStateAdapterFactory,
            )


            else -> WallFeedViewModel.loadWallPage(
                receiver as WallFeedViewModel,
                data as Page<WallPost>,
                current as MutableLiveData<List<WallPost>?>,
                it as Configuration,
            )
        }
    }
}

/*
 * Packs a case index and two captured objects into one Kotlin Function1, so that one-argument
 * callbacks for the member list, chat, music, paywall and post screens can share a single class.
 * invoke switches on the index and passes both captured values, plus the runtime argument, to a
 * static method on the matching class, then returns that method's result. The order of the
 * captured pair varies from case to case, so each caller must fill primary and secondary to match
 * the casts for its index. The index is fixed at construction, and any value outside 0 to 28 falls
 * through to the PostOnWallViewModel branch.
 */
package uk.co.valroro.feature.member.ui.list;

import android.text.Spanned;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.paging.PagingData;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.SingleMap;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Pair;
import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.message.ui.ChatFragment;
import uk.co.valroro.feature.message.ui.CircularReveal;
import uk.co.valroro.feature.message.ui.CircularReveal$onViewCreated$1;
import uk.co.valroro.feature.music.data.MusicAlbumTracksManager;
import uk.co.valroro.feature.music.data.MusicProvider;
import uk.co.valroro.feature.music.data.MusicTracksDto;
import uk.co.valroro.feature.music.ui.MusicProviderManager;
import uk.co.valroro.feature.paywall.data.GetPaywallNetwork;
import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.feature.paywall.ui.PaywallContainer;
import uk.co.valroro.feature.paywall.ui.PaywallFragment;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.post.data.PostResponseDto;
import uk.co.valroro.feature.post.data.PostsResponseDto;
import uk.co.valroro.feature.post.domain.GetPosts;
import uk.co.valroro.feature.post.domain.GetWallPosts;
import uk.co.valroro.feature.post.domain.PostsRepository;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl;
import uk.co.valroro.feature.post.domain.Report;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel;
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment;
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.purchase.domain.PurchasedItem;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;
import uk.co.valroro.lib.billingclient.BillingClientRx;
import uk.co.valroro.lib.dialog.MessageDialogBuilder;
import uk.co.valroro.lib.dialog.TextSwitchDialog;
import uk.co.valroro.ui.Snackbars;

/**
 * Shared Function1 implementation; the case index selects which static callback
 * is invoked with the two captured values and the argument.
 */
public final class CallbackDispatcher implements Function1 {
    /**
     * Set once in a constructor and never changed afterwards. Values 0 to 28 have explicit
     * branches, and any other value, such as 29 or -1, takes the default branch.
     */
    public final int caseIndex;
    /**
     * Its expected type depends on caseIndex: for example, Snackbars for case 0 but a
     * MemberListEntry for case 1.
     */
    public final Object primary;
    /**
     * Often the owning fragment or view model, but not always: case 16 expects a Long here and
     * case 20 a String.
     */
    public final Object secondary;

    /**
     * The caller must pass objects whose types match the casts of the chosen case. invoke casts
     * without checking, so a mismatch only shows up as a ClassCastException when the callback
     * fires, not here.
     */
    public CallbackDispatcher(int caseIndex, Object primary, Object secondary) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Fixed to case 2. The fragment goes into secondary and the Snackbars into primary, which is
     * the order case 2 casts them back in. Swapping these two assignments would make invoke throw.
     */
    public CallbackDispatcher(ChatFragment chatFragment, Snackbars snackbars) {
        this.caseIndex = 2;
        this.secondary = chatFragment;
        this.primary = snackbars;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call reaches exactly one target, and the target's return value becomes this
        // Function1's result. A null argument passes any of the casts below unchanged and reaches
        // the target as null.
        switch (this.caseIndex) {
            case 0:
                return MembersFragment.showError((Snackbars) this.primary, (MembersFragment) this.secondary, (Throwable) obj);
            case 1:
                return MembersFragmentVM.markFriendRequestSent((MemberListEntry) this.primary, (MembersFragmentVM) this.secondary, (Friend) obj);
            case 2:
                return ChatFragment.onLeaveResult((ChatFragment) this.secondary, (Snackbars) this.primary, (Result) obj);
            case 3:
                return CircularReveal$onViewCreated$1.onCoordinatesChanged((CircularReveal) this.primary, (View) this.secondary, (CircularReveal.RevealViewModel.Coordinates) obj);
            case 4:
                // Cases 4 and 11 to 15 combine a captured value with a Paywall, either captured
                // here or received as the argument. Case 4 receives a track DTO and carries the
                // Paywall in secondary.
                return MusicAlbumTracksManager.convertTracks((MusicAlbumTracksManager) this.primary, (Paywall) this.secondary, (MusicTracksDto) obj);
            case 5:
                return MusicProviderManager.onProviderSelected((MusicProviderManager) this.primary, (Function1) this.secondary, (MusicProvider) obj);
            case 6:
                return GetPaywallNetwork.queryProductsFlatMap((GetPaywallNetwork) this.primary, (BillingClientRx) this.secondary, (Pair) obj);
            case 7:
                return PaywallFragment.handleEventBridge((PaywallFragment) this.primary, (FragmentManager) this.secondary, (PaywallContainer.Event) obj);
            case 8:
                return PaywallFragment.handlePaywallResultBridge((PaywallContainer) this.primary, (PaywallFragment) this.secondary, (Result) obj);
            case 9:
                return PaywallViewModel.onPurchaseStarted((PaywallViewModel) this.primary, (Paywall.Plan) this.secondary, (Disposable) obj);
            case 10:
                return PaywallViewModel.onPurchaseSuccess((PaywallViewModel) this.primary, (WeakReference) this.secondary, (PurchasedItem) obj);
            case 11:
                return GetPosts.convertPosts((GetPosts) this.primary, (PostsResponseDto) this.secondary, (Paywall) obj);
            case 12:
                return GetWallPosts.convertWallPosts((GetWallPosts) this.primary, (PostsResponseDto) this.secondary, (Paywall) obj);
            case 13:
                // Cases 13 and 14 put the response DTO in primary and the repository in secondary.
                // Case 15 reverses that order, so these cases cannot be built with one shared
                // argument order.
                return PostsRepository.toPostsResponseStatic((PostsResponseDto) this.primary, (PostsRepository) this.secondary, (Paywall) obj);
            case 14:
                return PostsRepository.loadSinglePost((PostResponseDto) this.primary, (PostsRepository) this.secondary, (Paywall) obj);
            case 15:
                return PostsRepositoryV2Impl.toWallPostWithPaywall((PostsRepositoryV2Impl) this.primary, (PostsResponseDto) this.secondary, (Paywall) obj);
            case 16:
                // The argument is the Report to submit; the post identifier is the Long captured
                // in secondary.
                return PostsRepositoryV2Impl.reportPostAndComplete((PostsRepositoryV2Impl) this.primary, (Long) this.secondary, (Report) obj);
            case 17:
                // Here the argument is the Long, and a SingleMap captured earlier sits in primary.
                return PostsRepositoryV2Impl.loadPostsForUserSource((SingleMap) this.primary, (PostsRepositoryV2Impl) this.secondary, (Long) obj);
            case 18:
                return AccountFeedFragment.openPostFeedViewStatic((Account) this.primary, (AccountFeedFragment) this.secondary, (String) obj);
            case 19:
                // Cases 19 and 25 both hand an emitted PagingData to a fragment helper, with the
                // PostPagingDataAdapter captured in primary.
                return AccountFeedFragment.submitPosts((PostPagingDataAdapter) this.primary, (AccountFeedFragment) this.secondary, (PagingData) obj);
            case 20:
                return AccountFeedFragment.refreshWithQuery((AccountFeedFragment) this.primary, (String) this.secondary, (String) obj);
            case 21:
                return AccountFeedViewModel.onUploadStatusChanged((AccountFeedViewModel) this.primary, (Account) this.secondary, (UploadFileStatus) obj);
            case 22:
                return AccountFeedViewModel.onListLoaded((Observable) this.primary, (AccountFeedViewModel) this.secondary, (List) obj);
            case 23:
                // Cases 23, 24 and 27 receive the dialog builder as the argument, so they
                // configure a dialog that is created elsewhere.
                return FriendFeedFragment.removeFriendDialogAction((FriendFeedFragment) this.primary, (Friend) this.secondary, (MessageDialogBuilder) obj);
            case 24:
                return FriendFeedFragment.buildBlockDialogAction((FriendFeedFragment) this.primary, (Spanned) this.secondary, (MessageDialogBuilder) obj);
            case 25:
                return FriendFeedFragment.submitPagesAction((PostPagingDataAdapter) this.primary, (FriendFeedFragment) this.secondary, (PagingData) obj);
            case 26:
                return FriendFeedViewModel.buildHeader((FriendFeedViewModel) this.primary, (Friend) this.secondary, (Configuration) obj);
            case 27:
                return PostOnWallFragment.configureSwitchDialog((PostOnWallFragment) this.primary, (List) this.secondary, (TextSwitchDialog.Builder) obj);
            case 28:
                return PostCommandViewModel.applyNotificationMute((PostCommandViewModel) this.primary, (String) this.secondary, (Boolean) obj);
            // Reached by any index not matched above, so an unexpected index ends up here and
            // casts its values as Maybe, view model and state.
            default:
                return PostOnWallViewModel.resolvePostState((Maybe) this.primary, (PostOnWallViewModel) this.secondary, (PostOnWallViewModel.State) obj);
        }
    }
}

/*
 * Acts as both a SwipeRefreshLayout refresh listener and an RxJava Function, letting a single
 * class stand for many small callbacks across the music, paywall, post and messaging features.
 * Each instance pairs a target object with an id. apply(value) and onRefresh() switch on that id
 * to pick a static method and cast target to the type that method takes; apply also passes the
 * value along. The two switches read the same id but number their cases differently, so an
 * instance is only meaningful for the interface its id was chosen for.
 */
package uk.co.valroro.feature.message.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Function;

import uk.co.valroro.feature.folder.data.DispatchFunction;
import uk.co.valroro.feature.folder.ui.player.PositionCapturedFunction1;
import uk.co.valroro.feature.livestream.data.LiveStreamDataMapper;
import uk.co.valroro.feature.lms.data.MultiDispatchFunction;
import uk.co.valroro.feature.member.ui.list.CallbackDispatcher;
import uk.co.valroro.feature.music.data.MusicAlbumTracksFunction;
import uk.co.valroro.feature.music.data.MusicAlbumTracksManager;
import uk.co.valroro.feature.music.data.MusicRepository;
import uk.co.valroro.feature.music.data.MusicRepositoryFunction;
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment;
import uk.co.valroro.feature.paywall.data.GetPaywallNetwork;
import uk.co.valroro.feature.paywall.data.MulticastDispatcher;
import uk.co.valroro.feature.paywall.data.MulticastOperation;
import uk.co.valroro.feature.paywall.ui.PaywallMapperFunction;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction;
import uk.co.valroro.feature.paywall.ui.RestoreViewModelFunction;
import uk.co.valroro.feature.post.data.CreatePost;
import uk.co.valroro.feature.post.domain.GetPosts;
import uk.co.valroro.feature.post.domain.GetWallPosts;
import uk.co.valroro.feature.post.domain.PostsRepository;
import uk.co.valroro.feature.post.domain.PostsRepositoryHandler;
import uk.co.valroro.feature.post.domain.PostsResponseHandler;
import uk.co.valroro.feature.post.domain.WallPostsResponseHandler;

/**
 * Shared refresh listener and Rx function; the id selects which target method is called
 * with the captured object.
 */
public final class FunctionWrapper implements SwipeRefreshLayout.OnRefreshListener, Function<Object, Object> {
  /**
   * Chooses the branch in apply or onRefresh; it is fixed at construction and never changes.
   */
  public final int id;
  /**
   * Stored untyped and cast inside each case. A target that does not fit the id therefore fails
   * with ClassCastException only when the function runs, not when the wrapper is built.
   */
  public final Object target;

  public FunctionWrapper(Object target, int id) {
    this.id = id;
    this.target = target;
  }

  @Override
  public Object apply(Object value) {
    // Ids 1 to 6 go to the music handlers, 8 to 17 to the paywall network and multicast handlers,
    // 18 and 19 to the paywall view models, and 20 to 28 to the post handlers. For example, id 10
    // hands value to GetPaywallNetwork.flatMapWithNetworkMapper with target cast to
    // PaywallNetworkFunctions.Mapper.
    switch (id) {
      case 1:
        return MusicAlbumTracksManager.mapWithTracksFunction((MusicAlbumTracksFunction) target, value);
      case 2:
        return MusicAlbumTracksManager.mapWithCallbackDispatcher((CallbackDispatcher) target, value);
      case 3:
        return MusicRepository.mapWithPositionFunction((PositionCapturedFunction1) target, value);
      case 4:
        return MusicRepository.mapWithDispatchFunction((DispatchFunction) target, value);
      case 5:
        return MusicRepository.mapWithRepositoryFunction((MusicRepositoryFunction) target, value);
      case 6:
        return MusicRepository.flatMapWithRepositoryFunction((MusicRepositoryFunction) target, value);
      case 8:
        return GetPaywallNetwork.mapWithCapturedMapper((CapturedMapper) target, value);
      case 9:
        return GetPaywallNetwork.mapWithNetworkMapper((PaywallNetworkFunctions.Mapper) target, value);
      case 10:
        return GetPaywallNetwork.flatMapWithNetworkMapper((PaywallNetworkFunctions.Mapper) target, value);
      case 11:
        return GetPaywallNetwork.mapWithCallbackDispatcher((CallbackDispatcher) target, value);
      case 12:
        return MulticastOperation.mapWithMulticastMapper((MulticastFunctions.Mapper) target, value);
      case 13:
        return MulticastOperation.mapWithCapturedMapper((CapturedMapper) target, value);
      case 14:
        return MulticastOperation.flatMapWithCapturedMapper((CapturedMapper) target, value);
      case 15:
        return MulticastOperation.mapWithDispatcher((MulticastDispatcher) target, value);
      case 16:
        return MulticastOperation.flatMapWithDispatcher((MulticastDispatcher) target, value);
      case 17:
        return MulticastOperation.resumeWithCapturedMapper((CapturedMapper) target, value);
      case 18:
        return PaywallViewModel.mapWithPaywallMapper((PaywallMapperFunction) target, value);
      case 19:
        return RestoreSubscriptionsAction.ViewModel.mapWithRestoreFunction((RestoreViewModelFunction) target, value);
      case 20:
        return CreatePost.mapWithMultiDispatchFunction((MultiDispatchFunction) target, value);
      case 21:
        return CreatePost.mapWithCapturedMapper((CapturedMapper) target, value);
      case 22:
        return GetPosts.mapWithResponseHandler((PostsResponseHandler) target, value);
      case 23:
        return GetPosts.flatMapWithResponseHandler((PostsResponseHandler) target, value);
      case 24:
        return GetPosts.mapWithCallbackDispatcher((CallbackDispatcher) target, value);
      case 25:
        return GetWallPosts.mapWithCallbackDispatcher((CallbackDispatcher) target, value);
      case 26:
        return GetWallPosts.mapWithResponseHandler((WallPostsResponseHandler) target, value);
      case 27:
        return GetWallPosts.flatMapWithResponseHandler((WallPostsResponseHandler) target, value);
      case 28:
        return PostsRepository.mapWithRepositoryHandler((PostsRepositoryHandler) target, value);
      // Every id without its own case lands here, including 29 and also 0 and 7, so target must
      // then be a LiveStreamDataMapper.
      default:
        return PostsRepository.mapWithLiveStreamMapper((LiveStreamDataMapper) target, value);
    }
  }

  @Override
  public void onRefresh() {
    // Id 0 refreshes a ConversationsFragment target; any other id, for example 1, treats target as
    // a NotificationCentreFragment.Presenter.
    switch (id) {
      case 0:
        ConversationsFragment.onRefreshClick((ConversationsFragment) target);
        // The method is void, so each branch returns straight after its call rather than falling
        // through to the next case.
        return;
      default:
        NotificationCentreFragment.Presenter.onRefreshRequested((NotificationCentreFragment.Presenter) target);
        return;
    }
  }
}

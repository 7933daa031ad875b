/*
 * Gathers unrelated one-argument operations from the message, music, notification, paywall and
 * post features behind one Function1 class, keyed by an int. Unlike the other classes here, it
 * holds no receiver: every branch calls a static method with only the argument, so an instance
 * carries no state beyond its id and can be reused anywhere that id is wanted. Most branches take
 * a Throwable; the others take DTOs, domain objects, a kotlin Result, a String or an untyped
 * Object. The cast in each branch is the only type check, so the caller must pair each id with the
 * matching argument type.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.music.ui.MusicTrackActivityViewModel;
import uk.co.valroro.feature.notification.domain.NotificationActivity;
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment;
import uk.co.valroro.feature.notification.ui.NotificationCentreViewModel;
import uk.co.valroro.feature.paywall.data.GetPaywallNetwork;
import uk.co.valroro.feature.paywall.data.MulticastOperation;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.post.data.CreatePost;
import uk.co.valroro.feature.post.data.NotificationBlockResponseDto;
import uk.co.valroro.feature.post.data.PostDto;
import uk.co.valroro.feature.post.data.PostResponseDto;
import uk.co.valroro.feature.post.data.PostResponseDtoInternal;
import uk.co.valroro.feature.post.domain.Post;
import uk.co.valroro.feature.post.domain.PostUploadedRepository;
import uk.co.valroro.feature.post.domain.PostsRepository;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl;
import uk.co.valroro.feature.post.domain.WallPostsSetMetadata;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment;

// Stateless function shared by several classes; the id selects the static handler.
public final class ErrorMapperFunction implements Function1 {
    /**
     * The only state. It is fixed at construction, so one instance always runs the same branch.
     */
    public final int id;

    public ErrorMapperFunction(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 to 28 are matched explicitly. Any other value, including negatives and 29 upward,
        // runs the default branch.
        switch (this.id) {
            case 0:
                return ViewModelMessages.logMessagesError((Throwable) obj);
            case 1:
                return MusicTrackActivityViewModel.logTrackError((Throwable) obj);
            case 2:
                return MusicTrackActivityViewModel.logPlaybackError((Throwable) obj);
            case 3:
                return NotificationCentreFragment.logError((Throwable) obj);
            case 4:
                return NotificationCentreFragment.Presenter.mapActivity((NotificationActivity) obj);
            case 5:
                return NotificationCentreViewModel.logLoadError((Throwable) obj);
            case 6:
                return NotificationCentreViewModel.logMarkReadError((Throwable) obj);
            case 7:
                return NotificationCentreViewModel.logRefreshError((Throwable) obj);
            case 8:
                return NotificationCentreViewModel.logDeleteError((Throwable) obj);
            case 9:
                return GetPaywallNetwork.logPaywallError((Throwable) obj);
            case 10:
                return GetPaywallNetwork.logPlansError((Throwable) obj);
            case 11:
                // This branch has no cast, so an argument of any type reaches mapValue without a
                // ClassCastException at this point.
                return MulticastOperation.mapValue(obj);
            case 12:
                return MulticastOperation.logPurchaseError((Throwable) obj);
            case 13:
                return MulticastOperation.logPurchaseMessage((String) obj);
            case 14:
                return MulticastOperation.logRestoreError((Throwable) obj);
            case 15:
                return MulticastOperation.logRestoreMessage((String) obj);
            case 16:
                return MulticastOperation.logConnectionError((Throwable) obj);
            case 17:
                // Expects a kotlin Result. A non-null value of another type fails the cast before
                // mapResult runs.
                return MulticastOperation.mapResult((Result) obj);
            case 18:
                return MulticastOperation.logAcknowledgeError((Throwable) obj);
            case 19:
                return PaywallViewModel.logLoadError((Throwable) obj);
            case 20:
                return PaywallViewModel.logPurchaseError((Throwable) obj);
            case 21:
                // Here the input is the internal response DTO rather than PostResponseDto, which
                // goes through id 27 instead. Mixing up the two ids makes the cast fail.
                return CreatePost.mapResponse((PostResponseDtoInternal) obj);
            case 22:
                return PostUploadedRepository.logUploadError((Throwable) obj);
            case 23:
                return PostsRepository.mapPost((Post) obj);
            case 24:
                return PostsRepository.matchPost((Post) obj);
            case 25:
                return PostsRepository.mapPostDto((PostDto) obj);
            case 26:
                return PostsRepositoryV2Impl.mapNotificationBlock((NotificationBlockResponseDto) obj);
            case 27:
                return PostsRepositoryV2Impl.mapPostResponse((PostResponseDto) obj);
            case 28:
                return WallPostsSetMetadata.logMetadataError((Throwable) obj);
            default:
                // The default also covers every unmatched id and casts to String. A non-null
                // argument that is not a String throws ClassCastException instead of reaching
                // onAccountId.
                return AccountFeedFragment.onAccountId((String) obj);
        }
    }
}

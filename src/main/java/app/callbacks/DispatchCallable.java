/*
 * Bundles one of thirty deferred operations into a single Callable. The integer selector and up to
 * two stored arguments fix which helper call() runs, and the arguments are cast to that helper's
 * parameter types only when call() executes. Most branches forward both objects to a static helper
 * in a feature class; two branches hand bytes to BitmapUtil.a, and one builds a shared
 * DeviceInfoUtil singleton. A mismatch between selector and argument types shows up as a
 * ClassCastException from call(), not at construction.
 */
package app.callbacks;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.Player;
import androidx.media3.datasource.BitmapUtil;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.datasource.DataSpec;

import com.google.common.base.Supplier;

import io.reactivex.Observable;
import io.sentry.android.core.DeviceInfoUtil;
import io.sentry.android.core.SentryAndroidOptions;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import uk.co.valroro.feature.account.data.FriendResponseDto;
import uk.co.valroro.feature.account.data.RequestResponseDto;
import uk.co.valroro.feature.account.domain.FriendAccountRepository;
import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem;
import uk.co.valroro.feature.bookmark.data.NetworkIsBookmarked;
import uk.co.valroro.feature.bookmark.domain.Bookmark;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.feature.configuration.domain.InMemoryCacheKt$observableCacheInMemory$1;
import uk.co.valroro.feature.deeplink.DeepLinkExecutorImpl;
import uk.co.valroro.feature.event.data.UpdateEventRsvp;
import uk.co.valroro.feature.event.domain.EventRsvp;
import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection;
import uk.co.valroro.feature.group.data.GroupResponseDto;
import uk.co.valroro.feature.group.data.NetworkGetGroup;
import uk.co.valroro.feature.livestream.domain.Livestream;
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamBroadcastViewModel;
import uk.co.valroro.feature.livestream.ui.streamer.StreamerAgora;
import uk.co.valroro.feature.lms.data.CourseDto;
import uk.co.valroro.feature.lms.data.GetCourse;
import uk.co.valroro.feature.lms.domain.Lesson;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryVM;
import uk.co.valroro.feature.mention.ui.MultiAutoCompleteTextViewExtKt;
import uk.co.valroro.feature.message.data.UserNewMessageNotificationResponse;
import uk.co.valroro.feature.message.domain.ObserveMessagesNotifications;
import uk.co.valroro.feature.post.data.CreatePost;
import uk.co.valroro.feature.post.data.PollVoteResponseDto;
import uk.co.valroro.feature.post.data.PostResponseDto;
import uk.co.valroro.feature.post.domain.CreatePostOptions;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl;
import uk.co.valroro.feature.post.domain.WallPost;
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.post.ui.create.ProcessingPosts;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel;
import uk.co.valroro.feature.preview.domain.GetLinkPreview;
import uk.co.valroro.lib.pubnub.PubNubClient;

public final class DispatchCallable implements Callable {
    /**
     * Selects the branch in call(); 0 through 28 have their own case and any other value runs the
     * default.
     */
    public final int classId;
    /**
     * Stored untyped, and its expected class depends on classId; branches 14 and 27 pass it after
     * second, so swapping the two at construction breaks those calls.
     */
    public final Object first;
    public final Object second;

    public DispatchCallable(int i, Object obj, Object obj2) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // Casts happen inside each branch, so a wrong argument type is detected only here, as a
        // ClassCastException, rather than when the object is built.
        switch (this.classId) {
            case 0:
                return NetworkIsBookmarked.checkBookmarked((Bookmark) this.first, (NetworkIsBookmarked) this.second);
            case 1:
                return NetworkGetGroup.mapGroup((GroupResponseDto) this.first, (NetworkGetGroup) this.second);
            case 2:
                return ObserveMessagesNotifications.mapNotification((UserNewMessageNotificationResponse) this.first, (ObserveMessagesNotifications) this.second);
            case 3:
                return GetLinkPreview.loadPreview((GetLinkPreview) this.first, (String) this.second);
            case 4:
                return GetLinkPreview.mapPreviewMessage((GetLinkPreview) this.first, (PubNubClient.Event.Message) this.second);
            case 5:
                Supplier supplier = DataSourceBitmapLoader.DEFAULT_EXECUTOR_SERVICE;
                // Only second is read here: its whole length and the array itself go to
                // BitmapUtil.a, and first may hold anything for this branch.
                return BitmapUtil.a(((byte[]) this.second).length, (byte[]) this.second);
            case 6:
                // Branch 6 reads the whole resource at the Uri in second into memory through a
                // data source made by the loader in first, then hands the trimmed bytes to
                // BitmapUtil.a.
                DataSource dataSource = ((DataSourceBitmapLoader) this.first).dataSourceFactory.createDataSource();
                try {
                    // The spec is built inside the try, so the finally still closes the data
                    // source if building it or opening it fails.
                    DataSpec dataSpec = new DataSpec((Uri) this.second);
                    dataSource.open(dataSpec);
                    byte[] bArr = new byte[1024];
                    int i = 0;
                    int i2 = 0;
                    // Read until end of input, doubling the buffer whenever it fills up
                    while (i != -1) {
                        // Growing before each read keeps the requested length above zero; for a
                        // 3000-byte stream whose reads fill the free space, the buffer goes 1024,
                        // 2048, 4096 and i2 ends at 3000.
                        if (i2 == bArr.length) {
                            bArr = Arrays.copyOf(bArr, bArr.length * 2);
                        }
                        i = dataSource.read(bArr, i2, bArr.length - i2);
                        // The -1 end marker must not be added to the count, or the total would be
                        // one short.
                        if (i != -1) {
                            i2 += i;
                        }
                    }
                    // Trims the unused capacity so the length passed on equals what was read, 3000
                    // rather than 4096 in the example above.
                    byte[] copyOf = Arrays.copyOf(bArr, i2);
                    return BitmapUtil.a(copyOf.length, copyOf);
                } finally {
                    // Runs on every exit path, including an exception from open, read or
                    // BitmapUtil.a.
                    dataSource.close();
                }
            case 7:
                throw null;
            case 8:
                Context context = (Context) this.first;
                SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) this.second;
                // Double-checked locking: the unsynchronized check skips the lock once the
                // singleton exists, and the second check inside the lock stops two threads that
                // both saw null from each creating one.
                if (DeviceInfoUtil.instance == null) {
                    synchronized (DeviceInfoUtil.class) {
                        if (DeviceInfoUtil.instance == null) {
                            // The application context is stored rather than the passed one; the
                            // first caller's options are kept, and options from later calls are
                            // ignored.
                            DeviceInfoUtil.instance = new DeviceInfoUtil(context.getApplicationContext(), sentryAndroidOptions);
                        }
                    }
                }
                return DeviceInfoUtil.instance;
            case 9:
                return FriendAccountRepository.mapFriend((FriendResponseDto) this.first, (FriendAccountRepository) this.second);
            case 10:
                return FriendRequestsRepository.mapRequest((RequestResponseDto) this.first, (FriendRequestsRepository) this.second);
            case 11:
                return CommentsViewModel.addImageAttachment((CommentsViewModel) this.first, (AttachmentPreviewItem.Image) this.second);
            case 12:
                return CommentsViewModel.addVideoAttachment((CommentsViewModel) this.first, (AttachmentPreviewItem.Video) this.second);
            case 13:
                return InMemoryCacheKt$observableCacheInMemory$1.cacheObservable((AtomicReference) this.first, (Observable) this.second);
            case 14:
                // Arguments go in reverse order here: second is the DeepLinkExecutorImpl and first
                // the post DTO.
                return DeepLinkExecutorImpl.openPost((DeepLinkExecutorImpl) this.second, (PostResponseDto) this.first);
            case 15:
                return UpdateEventRsvp.mapRsvp((EventRsvp) this.first, (Long) this.second);
            case 16:
                return FolderPlayerConnection.updatePlayer((Player) this.first, (Boolean) this.second);
            case 17:
                return LivestreamBroadcastViewModel.startBroadcast((Livestream) this.first, (LivestreamBroadcastViewModel) this.second);
            case 18:
                return LivestreamBroadcastViewModel.updateStream((String) this.first, (LivestreamBroadcastViewModel) this.second);
            case 19:
                return StreamerAgora.AgoraViewModel.handleMessage((StreamerAgora.AgoraViewModel) this.first, (PubNubClient.Event.Message) this.second);
            case 20:
                return GetCourse.mapCourse((GetCourse) this.first, (CourseDto.Response) this.second);
            case 21:
                return LessonDetailsViewModel.updateLesson((LessonDetailsViewModel) this.first, (Lesson) this.second);
            case 22:
                return MembersDirectoryVM.searchMembers((MembersDirectoryVM) this.first, (String) this.second);
            case 23:
                return MultiAutoCompleteTextViewExtKt.findToken((char[]) this.first, (CharSequence) this.second);
            case 24:
                return CreatePost.sendPost((CreatePost) this.first, (CreatePostOptions) this.second);
            case 25:
                return PostsRepositoryV2Impl.mapPollVote((PostsRepositoryV2Impl) this.first, (PollVoteResponseDto) this.second);
            case 26:
                return PostCommandViewModel.updatePost((Integer) this.first, (WallPost) this.second);
            case 27:
                // Also reversed: second supplies the state and first the view model.
                return PostOnWallViewModel.updateState((PostOnWallViewModel.State) this.second, (PostOnWallViewModel) this.first);
            case 28:
                return ProcessingPosts.markProcessed((ProcessingPosts) this.first, (String) this.second);
            default:
                // Catches selector 29 and any value outside 0 to 28, so an unexpected selector
                // still runs the group refresh instead of failing.
                return GroupFeedViewModel.refreshGroup((GroupFeedViewModel) this.first, (String) this.second);
        }
    }
}

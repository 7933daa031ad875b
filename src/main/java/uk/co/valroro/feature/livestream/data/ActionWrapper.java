/*
 * RxJava Consumer that binds a Kotlin Function1 and a selector, then passes the function and each
 * accepted value to one static handler. The selector picks among handlers in livestream presence,
 * chat, broadcast and viewer code, in course, lesson and video screens, and in the member
 * directory, group info and at-mention watching. Each case casts the stored function to the type
 * its handler takes, so the selector and the function passed in must match. accept returns
 * nothing, so any result a handler produces is not passed on.
 */
package uk.co.valroro.feature.livestream.data;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.iap.ui.CallbackDispatcher;
import uk.co.valroro.feature.image.ui.ImageCallbackDispatcher;
import uk.co.valroro.feature.livestream.ui.chat.ChatViewModel;
import uk.co.valroro.feature.livestream.ui.streamer.ChannelNameFunction1;
import uk.co.valroro.feature.livestream.ui.streamer.LambdaDispatcher;
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamBroadcastViewModel;
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamViewModelFunction1;
import uk.co.valroro.feature.livestream.ui.streamer.StreamerAgora;
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamViewModel;
import uk.co.valroro.feature.livestream.ui.viewer.ViewModelCallback;
import uk.co.valroro.feature.livestream.ui.viewer.ViewModelStateCallback;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModelFunction1;
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel$createPager$1$1;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModelFunction;
import uk.co.valroro.feature.media.VideoPlayerViewHolder;
import uk.co.valroro.feature.member.data.FriendsAndFollowingsRepository;
import uk.co.valroro.feature.member.data.MusicListHandler;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryVM;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryVMCallback;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryVMResultCallback;
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoFunction1;
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoViewModel;
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoViewModelGroupFunction1;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherDispatcher;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherImpl;

/**
 * Consumer that forwards each value, together with the wrapped function, to one of several
 * handlers chosen by the selector.
 *
 * @param <T> The input data type
 */
@SuppressWarnings("unchecked")
public final class ActionWrapper<T> implements Consumer<T> {
    /**
     * Stored untyped and cast only inside accept. A mismatched type is therefore not caught at
     * construction; it throws ClassCastException when the first value arrives.
     */
    public final Function1 function;
    /**
     * Values 0 to 28 select a named case; anything else, including negatives, runs the default
     * branch.
     */
    public final int selector;

    public ActionWrapper(int selector, Function1 function) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public void accept(T t) {
        // Exactly one handler runs per value, and every case ends in break, so no case falls
        // through into the next.
        switch (selector) {
            // Selectors 0 to 3 all cast to ImageCallbackDispatcher. 0 goes to the presence class,
            // and 1 to 3 go to three different chat view model handlers, so swapping these numbers
            // changes which chat step runs.
            case 0:
                PubNubGetLiveStreamPresence.invokeConsumer((ImageCallbackDispatcher)function,t);
                break;
            case 1:
                ChatViewModel.applyConsumer((ImageCallbackDispatcher)function,t);
                break;
            case 2:
                ChatViewModel.invokeConsumer((ImageCallbackDispatcher)function,t);
                break;
            case 3:
                ChatViewModel.invokeAction((ImageCallbackDispatcher)function,t);
                break;
            // Selectors 4 to 7 go to the broadcast view model. 4 and 5 take a
            // ChannelNameFunction1, 6 an ImageCallbackDispatcher and 7 a
            // LivestreamViewModelFunction1.
            case 4:
                LivestreamBroadcastViewModel.runChannelCallback((ChannelNameFunction1)function,t);
                break;
            case 5:
                LivestreamBroadcastViewModel.runCallbackWrapper((ChannelNameFunction1)function,t);
                break;
            case 6:
                LivestreamBroadcastViewModel.runMapped((ImageCallbackDispatcher)function,t);
                break;
            case 7:
                LivestreamBroadcastViewModel.runAction((LivestreamViewModelFunction1)function,t);
                break;
            // Selectors 8 to 13 use three function types: LambdaDispatcher for 8, 10 and 12,
            // ViewModelCallback for 9 and 13, and ViewModelStateCallback for 11.
            case 8:
                StreamerAgora.AgoraViewModel.invokeFunctionOf((LambdaDispatcher)function,t);
                break;
            case 9:
                LiveStreamViewModel.acceptConsumerAdapter((ViewModelCallback)function,t);
                break;
            case 10:
                LiveStreamViewModel.acceptConsumerTwo((LambdaDispatcher)function,t);
                break;
            case 11:
                LiveStreamViewModel.acceptFunctionAdapter((ViewModelStateCallback)function,t);
                break;
            case 12:
                LiveStreamViewModel.invokeConsumer((LambdaDispatcher)function, t);
                break;
            case 13:
                LiveStreamViewModel.acceptFunctionFour((ViewModelCallback)function,t);
                break;
            // Selectors 14 to 16 all take a CourseDetailsViewModelFunction1. Note that 14 calls
            // acceptSecond and 15 calls acceptFirst.
            case 14:
                CourseDetailsViewModel.acceptSecond((CourseDetailsViewModelFunction1)function, t);
                break;
            case 15:
                CourseDetailsViewModel.acceptFirst((CourseDetailsViewModelFunction1)function, t);
                break;
            case 16:
                CourseDetailsViewModel.invokeConsumerFourth((CourseDetailsViewModelFunction1)function, t);
                break;
            // 17 and 19 share the CallbackDispatcher type, although one reaches a course list
            // pager and the other a video player holder.
            case 17:
                CourseListViewModel$createPager$1$1.invokeAction((CallbackDispatcher)function, t);
                break;
            case 18:
                LessonDetailsViewModel.invokeConsumer((LessonDetailsViewModelFunction)function, t);
                break;
            case 19:
                VideoPlayerViewHolder.invokeFunction((CallbackDispatcher)function, t);
                break;
            // The function for 20 must be a MusicListHandler, even though the handler is in the
            // friends and followings repository.
            case 20:
                FriendsAndFollowingsRepository.consumeWithManager((MusicListHandler)function, t);
                break;
            // 21 and 23 take a MembersDirectoryVMCallback, while 22 takes a
            // MembersDirectoryVMResultCallback.
            case 21:
                MembersDirectoryVM.dispatchConversationId((MembersDirectoryVMCallback)function, t);
                break;
            case 22:
                MembersDirectoryVM.dispatchError((MembersDirectoryVMResultCallback)function, t);
                break;
            case 23:
                MembersDirectoryVM.invokeAccept((MembersDirectoryVMCallback)function, t);
                break;
            case 24:
                GroupInfoViewModel.invokeConsumer((GroupInfoViewModelGroupFunction1) function, t);
                break;
            // The at-mention handlers take two function types: GroupInfoFunction1 for 25, 26 and
            // 28, and AtMentionWatcherDispatcher for 27.
            case 25:
                AtMentionWatcherImpl.invokeVoidK((GroupInfoFunction1)function, t);
                break;
            case 26:
                AtMentionWatcherImpl.invokeVoidQ((GroupInfoFunction1)function, t);
                break;
            case 27:
                AtMentionWatcherImpl.invokeVoidE((AtMentionWatcherDispatcher)function, t);
                break;
            case 28:
                AtMentionWatcherImpl.invokeVoidJ((GroupInfoFunction1)function, t);
                break;
            // Handles 29 and any unlisted selector by casting to AtMentionWatcherDispatcher. A
            // mistyped selector therefore lands here instead of failing.
            default:
                AtMentionWatcherImpl.invokeVoidM((AtMentionWatcherDispatcher)function, t);
                break;
        }
    }
}

/*
 * Packs many RxJava mapping and filtering steps into one class, keyed by a kind code and a stored
 * Kotlin function. As a Function, apply switches on kind and passes the input and the function,
 * cast to the type each static helper expects, to helpers in the comment, group, live stream,
 * conversation, notification and link preview features, returning the helper's result. As a
 * Predicate, test ignores kind and always asks ObserveMessagesNotifications for a boolean. The
 * function is cast on each call, so a mismatched kind and function fails only when a value flows
 * through.
 */
package app.dispatch2;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

import actions.ConversationsHandler;
import app.binding.BoundDispatchFunction;
import app.binding.ForwardingFunction;
import app.callbacks.MultiCallFunction;
import app.livestream.callbacks.LiveStreamUrlFunction;
import app.mapping.StaticDispatchFunction;
import notifications.MessageNotificationDispatcher;

import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.feature.folder.ui.player.PlayerStateFunction1;
import uk.co.valroro.feature.group.data.NetworkGetGroup;
import uk.co.valroro.feature.group.data.NetworkGetGroups;
import uk.co.valroro.feature.livestream.domain.CreateLiveStream;
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl;
import uk.co.valroro.feature.livestream.domain.StopLiveStream;
import uk.co.valroro.feature.member.domain.CreateConversationImpl;
import uk.co.valroro.feature.message.data.ConversationsRepository;
import uk.co.valroro.feature.message.data.ObserveUpdatesChannelImpl;
import uk.co.valroro.feature.message.data.SearchMentionUserImpl;
import uk.co.valroro.feature.message.domain.ObserveMessagesNotifications;
import uk.co.valroro.feature.notification.domain.GetActivitiesTotalCount;
import uk.co.valroro.feature.preview.domain.GetLinkPreview;

/**
 * Shared Rx function/predicate whose body is selected by {@code kind}; unknown kinds fall through to the link preview mapper.
 */
public final class FunctionDispatcher implements Function, Predicate {
    /**
     * Read only by apply; test never consults it.
     */
    public final int kind;
    /**
     * Shared by both interfaces; when the instance is used as a filter it must be a
     * MessageNotificationDispatcher whatever the kind.
     */
    public final Function1 function;

    public FunctionDispatcher(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object o) {
        // Only the function is cast here; the input o reaches each helper unchanged as Object, and
        // the helper's return value goes straight back to Rx.
        switch (kind) {
            case 0: return CommentsRepository.applyCommentResponse((TargetInvoker) function, o);
            case 1: return CommentsRepository.applyElementsFunction3((ElementsResponseInvoker) function, o);
            case 2: return NetworkGetGroup.invokeMaybeSourceFunction((TargetInvoker) function, o);
            case 3: return NetworkGetGroups.invokePageFunction((TargetInvoker) function, o);
            case 4: return CreateLiveStream.invokeAgoraFn((StringCallFunction) function, o);
            case 5: return CreateLiveStream.invokeConfigLivestream((StaticDispatchFunction) function, o);
            case 6: return CreateLiveStream.invokeSingleSourceFn((app.binding.BoundDispatchFunction) function, o);
            case 7: return FetchLiveStreamUrl.applySingleSource((ForwardingFunction) function, o);
            case 8: return FetchLiveStreamUrl.applyFetchCallback((PlayerStateFunction1) function, o);
            case 9: return FetchLiveStreamUrl.applyResolveSource((ForwardingFunction) function, o);
            case 10: return FetchLiveStreamUrl.applyIntegerFunction((app.mapping.StaticDispatchFunction) function, o);
            case 11: return FetchLiveStreamUrl.applyAgoraFunction((LiveStreamUrlFunction) function, o);
            case 12: return StopLiveStream.invokeCompletableSource((StaticDispatchFunction) function, o);
            case 13: return CreateConversationImpl.invokeMapper((StaticDispatchFunction) function, o);
            case 14: return ConversationsRepository.applyConversationsMapper((ConversationsHandler) function, o);
            case 15: return ConversationsRepository.applyListMapper((ConversationsHandler) function, o);
            case 16: return ConversationsRepository.applyMessagePairMapper((ConversationsHandler) function, o);
            case 17: return ConversationsRepository.applyFriendsPageMapper((ConversationsHandler) function, o);
            case 18: return ConversationsRepository.applyArrayListMapper((ConversationsHandler) function, o);
            case 19: return ConversationsRepository.applyMetaMapper((ConversationsHandler) function, o);
            case 20: return ConversationsRepository.applyFriendsListMapper((ConversationsHandler) function, o);
            case 21: return ConversationsRepository.applyPairMapper((ConversationsHandler) function, o);
            case 22: return ConversationsRepository.applyMessageMapper((MultiCallFunction) function, o);
            case 23: return ConversationsRepository.applyMaybeMapper((BoundDispatchFunction) function, o);
            case 24: return ObserveUpdatesChannelImpl.applyFunction((TargetInvoker) function, o);
            case 25: return SearchMentionUserImpl.invokeSearchMapper((TargetInvoker) function, o);
            // Kind 27 casts to the same dispatcher type that test requires, so an instance with
            // kind 27 and a MessageNotificationDispatcher works both as a map step and as a
            // filter.
            case 27: return ObserveMessagesNotifications.invokeMaybeSource((MessageNotificationDispatcher) function, o);
            case 28: return GetActivitiesTotalCount.applyCountMapper((StaticDispatchFunction) function, o);
            // The function must be a BoundDispatchFunction here, the same type kind 23 requires.
            default: return GetLinkPreview.invokeForMaybe((BoundDispatchFunction) function, o);
        }
    }

    /**
     * Gives the same behaviour for every kind: the stored function is cast to
     * MessageNotificationDispatcher, so an instance built with any other function type throws
     * ClassCastException when used as a filter.
     */
    @Override
    public boolean test(Object o) {
        return ObserveMessagesNotifications.invokeBoolean((MessageNotificationDispatcher) this.function, o);
    }
}

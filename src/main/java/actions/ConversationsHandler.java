/*
 * Binds one ConversationsRepository to a kind code and exposes it as a Kotlin one-argument
 * function, so repository callbacks can be passed around as values. Calling invoke casts the
 * incoming object to the type the chosen branch needs (a response DTO, Disposable, Throwable, Pair
 * or list) and returns whatever the repository's static helper returns. ConsumerDispatcher and
 * FunctionDispatcher hold instances of it and pass them to ConversationsRepository helpers that
 * take it as an argument.
 */
package actions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.message.data.ConversationResponseDto;
import uk.co.valroro.feature.message.data.ConversationsDto;
import uk.co.valroro.feature.message.data.ConversationsRepository;
import uk.co.valroro.feature.message.data.FriendsListResponseDto;
import uk.co.valroro.feature.message.data.MessagesResponseDto;
import uk.co.valroro.feature.message.data.RequestsResponseDto;

/**
 * Function bound to a {@link ConversationsRepository}; {@code kind} selects which repository callback runs.
 */
public final class ConversationsHandler implements Function1 {
    /**
     * Fixed at construction; 0 to 22 have their own branch, and every other value runs
     * prependFriends.
     */
    public final int kind;
    /**
     * Passed as the first argument to every branch, so all calls through one instance act on the
     * same repository.
     */
    public final ConversationsRepository repository;

    /**
     * Argument order is repository then kind, the reverse of ConsumerDispatcher, which takes kind
     * first.
     */
    public ConversationsHandler(ConversationsRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast on obj must match the kind: for example kind 3 expects a Throwable and kind 4 a
        // Pair, and passing the other throws ClassCastException before the repository is reached.
        switch (kind) {
            case 0: return ConversationsRepository.convertMessagesPage(this.repository, (MessagesResponseDto) obj);
            case 1: return ConversationsRepository.resetMessagesOnSubscribe(this.repository, (Disposable) obj);
            case 2: return ConversationsRepository.convertMessagesPageCursor(this.repository, (MessagesResponseDto) obj);
            case 3: return ConversationsRepository.reportConversationsError(this.repository, (Throwable) obj);
            case 4: return ConversationsRepository.prependMessages(this.repository, (Pair) obj);
            case 5: return ConversationsRepository.convertFriendsResponse(this.repository, (FriendsListResponseDto) obj);
            case 6: return ConversationsRepository.reportMessageFailure(this.repository, (Throwable) obj);
            case 7: return ConversationsRepository.appendFriends(this.repository, (List) obj);
            case 8: return ConversationsRepository.createConversationMaybe(this.repository, (ConversationResponseDto) obj);
            case 9: return ConversationsRepository.convertRequestsList(this.repository, (RequestsResponseDto) obj);
            case 10: return ConversationsRepository.handleErrorPublish(this.repository, (Throwable) obj);
            case 11: return ConversationsRepository.appendConversations(this.repository, (ArrayList) obj);
            case 12: return ConversationsRepository.reportSendFailure(this.repository, (Throwable) obj);
            case 13: return ConversationsRepository.resetConversations(this.repository, (Disposable) obj);
            case 14: return ConversationsRepository.loadConversationsWithMeta(this.repository, (ConversationsDto) obj);
            case 15: return ConversationsRepository.reportFriendRequestError(this.repository, (Throwable) obj);
            case 16: return ConversationsRepository.loadFriendsPage(this.repository, (FriendsListResponseDto) obj);
            case 17: return ConversationsRepository.handleMessagesError(this.repository, (Throwable) obj);
            case 18: return ConversationsRepository.addFriendsList(this.repository, (List) obj);
            case 19: return ConversationsRepository.resetFriendsList(this.repository, (Disposable) obj);
            case 20: return ConversationsRepository.storeMessages(this.repository, (Pair) obj);
            case 21: return ConversationsRepository.friendsPageWithCursor(this.repository, (FriendsListResponseDto) obj);
            case 22: return ConversationsRepository.reportRequestError(this.repository, (Throwable) obj);
            // Catch-all for any kind other than 0 to 22, so the argument must then be a Pair.
            default: return ConversationsRepository.prependFriends(this.repository, (Pair) obj);
        }
    }
}

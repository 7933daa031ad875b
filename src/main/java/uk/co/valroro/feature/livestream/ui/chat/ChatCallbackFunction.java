/*
 * Adapts ChatViewModel's static callbacks to one Kotlin Function1 so a single class can serve as
 * message mapper, filter, history handler or error handler; the constructor fixes the callback
 * through an integer and the model it acts on, and each invoke casts its argument to the type that
 * callback expects.
 */
package uk.co.valroro.feature.livestream.ui.chat;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.data.ChatHistoryResponseDto;
import uk.co.valroro.lib.pubnub.PubNubClient;

/**
 * Routes a single argument to one of the ChatViewModel callbacks, picked by {@link #type}.
 */
public final class ChatCallbackFunction implements Function1 {
    public final int type;
    public final ChatViewModel model;

    public ChatCallbackFunction(ChatViewModel model, int i) {
        type = i;
        this.model = model;
    }

    @Override
    public final Object invoke(Object o) {
        int type = this.type;
        ChatViewModel model = this.model;
        switch (type) {
            case 0:
                return ChatViewModel.mapMessage(model, (PubNubClient.Event.Message) o);
            case 1:
                return ChatViewModel.filterMessage(model, (PubNubClient.Event.Message) o);
            case 2:
                return ChatViewModel.onChatPair(model, (Pair) o);
            case 3:
                return ChatViewModel.onChatHistory(model, (ChatHistoryResponseDto) o);
            case 4:
                return ChatViewModel.onHistoryError(model, (Throwable) o);
            case 5:
                return ChatViewModel.onMessagesLoaded(model, (List) o);
            case 6:
                return ChatViewModel.onMessagesError(model, (Throwable) o);
            // Any type outside 0 to 6 falls through here, so an unknown type is treated as a
            // received-messages list rather than rejected.
            default:
                return ChatViewModel.onMessagesReceived(model, (List) o);
        }
    }
}

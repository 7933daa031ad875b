/*
 * Binds a channel id and a ChatViewModel to a one-argument Kotlin function so that heartbeat
 * ticks, channel errors and new-chat responses for that channel reach the model; the integer type
 * picks both the callback and the cast applied to the argument.
 */
package uk.co.valroro.feature.livestream.ui.chat;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.data.NewChatResponseDto;

/**
 * Passes a channel id together with the argument to a ChatViewModel callback, picked by {@link #type}.
 */
public final class ChatLongFunction implements Function1 {
    public final int type;
    public final long channelId;
    public final ChatViewModel model;

    /**
     * Always builds the error handler (type 1); its parameter order differs from the
     * three-argument constructor.
     */
    public ChatLongFunction(long channelId, ChatViewModel model) {
        type = 1;
        this.channelId = channelId;
        this.model = model;
    }

    public ChatLongFunction(ChatViewModel model, long l, int i) {
        type = i;
        this.model = model;
        channelId = l;
    }

    @Override
    public final Object invoke(Object o) {
        switch (type) {
            case 0:
                {
                    long channelId = this.channelId;
                    Long l = (Long) o;
                    return ChatViewModel.onHeartbeatTick(this.model, channelId, l);
                }
            case 1:
                {
                    ChatViewModel model = this.model;
                    Throwable e = (Throwable) o;
                    // onChannelError takes the channel id before the model, unlike the other two
                    // callbacks.
                    return ChatViewModel.onChannelError(channelId, model, e);
                }
            default:
                {
                    long channelId = this.channelId;
                    NewChatResponseDto dto = (NewChatResponseDto) o;
                    return ChatViewModel.onNewChat(this.model, channelId, dto);
                }
        }
    }
}

/*
 * Adapts the Kotlin single-argument function type to five static handlers on LiveStreamChatView,
 * so one class can be passed wherever a Function1 is expected. The view and the type code are
 * fixed at construction. Each invoke call casts its argument to the chosen handler's parameter
 * type and returns that handler's result.
 */
package uk.co.valroro.feature.livestream.ui.viewer;

import android.text.Editable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.feature.livestream.data.ChatConnectionStatus;

// Shared callback for LiveStreamChatView; the type picks which handler receives the value.
public final class ChatViewCallback implements Function1 {
    /**
     * Codes 0 to 3 select the messages, connection status, flag and text handlers; every other
     * value, negative ones included, falls through to the player-state handler.
     */
    public final int type;
    public final LiveStreamChatView view;

    public ChatViewCallback(LiveStreamChatView liveStreamChatView, int type) {
        this.type = type;
        this.view = liveStreamChatView;
    }

    @Override
    public final Object invoke(Object o) {
        // The cast is not checked against the code: for example, type 3 with an argument that is
        // not an Editable throws ClassCastException.
        switch (this.type) {
            case 0:
                return LiveStreamChatView.onMessagesChanged(this.view, (EndlessList) o);
            case 1:
                return LiveStreamChatView.onConnectionStatusChanged(this.view, (ChatConnectionStatus) o);
            case 2:
                {
                    // Unboxing means a null argument here throws NullPointerException before the
                    // handler runs.
                    boolean value = (Boolean) o;
                    return LiveStreamChatView.onFlagChanged(this.view, value);
                }
            case 3:
                return LiveStreamChatView.onTextChanged(this.view, (Editable) o);
            default:
                return LiveStreamChatView.updatePlayerState(this.view, (LiveStreamViewModel.State) o);
        }
    }
}

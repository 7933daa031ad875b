/*
 * Adapts two ObserveMessagesNotifications helpers to Function1 so they can be passed as
 * one-argument callbacks over PubNub message events. Index 0 calls isMessageEvent and any other
 * index calls toMessageSource, each with the stored instance and the message.
 */
package notifications;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.message.domain.ObserveMessagesNotifications;
import uk.co.valroro.lib.pubnub.PubNubClient;

public final class MessageNotificationDispatcher implements Function1 {
    public final int caseIndex;
    public final ObserveMessagesNotifications notifications;

    public MessageNotificationDispatcher(ObserveMessagesNotifications observeMessagesNotifications, int i) {
        this.caseIndex = i;
        this.notifications = observeMessagesNotifications;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        ObserveMessagesNotifications observeMessagesNotifications = this.notifications;
        // The cast happens before the switch, so both branches need a PubNubClient.Event.Message
        // argument, and anything else fails with a ClassCastException.
        PubNubClient.Event.Message message = (PubNubClient.Event.Message) obj;
        switch (i) {
            case 0:
                return ObserveMessagesNotifications.isMessageEvent(observeMessagesNotifications, message);
            default:
                return ObserveMessagesNotifications.toMessageSource(observeMessagesNotifications, message);
        }
    }
}

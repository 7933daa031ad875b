/*
 * Adapts two static handlers of ObserveUserNotificationsImpl to a single Kotlin Function1, so
 * either can be passed where a one-argument function is expected.
 */
package uk.co.valroro.feature.account.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pubnub.PubNubClient;

// Routes a PubNub message to one of two handlers, chosen by id.
public final class MessageCallback implements Function1 {

    public final int id;
    public final ObserveUserNotificationsImpl impl;

    public MessageCallback(ObserveUserNotificationsImpl impl, int id) {
        this.id = id;
        this.impl = impl;
    }

    @Override
    public final Object invoke(Object p1) {
        int id = this.id;
        ObserveUserNotificationsImpl impl = this.impl;
        PubNubClient.Event.Message message = (PubNubClient.Event.Message) p1;
        // An id of 0 selects toUserNotifications; any other value, such as 1 or -3, falls through
        // to testNotificationCounts. The cast above throws ClassCastException for any argument
        // that is not a PubNubClient.Event.Message.
        switch (id) {
            case 0:
                return ObserveUserNotificationsImpl.toUserNotifications(impl, message);
            default:
                return ObserveUserNotificationsImpl.testNotificationCounts(impl, message);
        }
    }
}

/*
 * Feeds a push message to the app's Firebase messaging service under Robolectric and follows the
 * notification it posts. The test hands the service a RemoteMessage whose dm JSON carries a new
 * conversation's path, and reads the notification from the shadow NotificationManager. It then
 * builds the notification's content intent and each activity started after it, and checks that the
 * server was asked for that conversation's messages.
 */
package uk.co.valroro.feature.account.ui.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/** A push message, handed to the app's messaging service as the push SDK would, shown and opened. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    static {
        // Runs once at class load, before @Before and before any service or activity here is
        // created.
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;

    @Before
    public void startSignedIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        AppStart.signIn(context, server, "ann@example.com", "secret");
        // Bob is added after ann's sign-in, and the test's conversation names him as its sender.
        server.addAccount("bob@example.com", "secret", "Bob");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aMessagePushInTheBackgroundIsShownAndOpensTheConversation() throws Exception {
        long conversation = server.addConversation("bob@example.com", "ann@example.com", "Hello Ann");
        // On Android 13 and later, posting a notification needs this runtime permission.
        shadowOf((Application) context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        DiscipleFirebaseMessagingService service =
                Robolectric.buildService(DiscipleFirebaseMessagingService.class).create().get();

        Bundle data = new Bundle();
        data.putString("message", "Bob: Hello Ann");
        // For a conversation id of 7 the value is {"path":"/messages/7"}, and the same id is
        // checked in the final request path.
        data.putString("dm", "{\"path\":\"/messages/" + conversation + "\"}");
        service.onMessageReceived(new RemoteMessage(data));

        List<Notification> shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Bob: Hello Ann", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Opening it: the notification's intent, and each activity that it and the next ones start.
        Intent intent = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // Ends when the last activity started nothing, or started an intent with no explicit
        // component, which cannot be built by class name.
        while (intent != null && intent.getComponent() != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            AppStart.settle();
            // What this activity started becomes the next round's intent.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // Lets work begun by the last activity reach the server before its request log is read.
        AppStart.settle();
        assertTrue(server.requests().toString(),
                server.requests().contains("GET /api/v1/conversations/" + conversation + "/messages"));
    }
}

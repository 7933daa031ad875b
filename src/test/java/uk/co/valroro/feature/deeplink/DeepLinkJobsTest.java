package uk.co.valroro.feature.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import uk.co.valroro.feature.settings.SettingsJobsTest;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/** Links that the app opens from its notifications: a screen of the app, or a page in its web view. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobsTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;

    @Before
    public void start() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        AppStart.signIn(context, server, "ann@example.com", "secret");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A notification's link to a screen of the app opens it; one to an outside page opens the in-app web view on it. */
    @Test
    public void aNotificationsLinkOpensTheScreenItNamesOrThePageInTheWebView() throws Exception {
        server.addActivity("ann@example.com", "See what is on", "/events");
        server.addActivity("ann@example.com", "Read the page", "https://example.org/page");
        FragmentActivity activity = (FragmentActivity) AppStart.launch(context);
        Fragment screen = open(activity, "See what is on");
        assertTrue(screen instanceof uk.co.valroro.feature.event.ui.EventListFragment);
        assertEquals(List.of("Events", "No events yet"), SettingsJobsTest.texts(screen.requireView()));

        screen = open(activity, "Read the page");
        assertTrue(screen instanceof uk.co.valroro.feature.webview.WebViewFragment);
        android.webkit.WebView web = find(screen.requireView());
        assertEquals("https://example.org/page", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /** A notification's hashtag, search or walkthrough link opens that feed, search or walkthrough with its value. */
    @Test
    public void aNotificationsHashtagSearchOrWalkthroughLinkOpensItsScreen() throws Exception {
        server.addAccount("bob@example.com", "secret", "Bob");
        server.addPost("bob@example.com", "Up the #hills");
        server.addPost("bob@example.com", "Sunday lunch");
        server.config().setWalkthrough(true, "Done", null);
        server.config().addWalkthroughStep("welcome", "Welcome", "Glad you came");
        server.addActivity("ann@example.com", "Hills", "/hashtags/hills");
        server.addActivity("ann@example.com", "Sunday", "/search?query=sunday");
        server.addActivity("ann@example.com", "Tour", "/walkthrough");
        FragmentActivity activity = (FragmentActivity) AppStart.launch(context);
        List<String> hashtag = SettingsJobsTest.texts(open(activity, "Hills").requireView());
        assertTrue(hashtag.toString(), hashtag.contains("#hills") && hashtag.contains("Up the #hills") && !hashtag.contains("Sunday lunch"));
        List<String> search = SettingsJobsTest.texts(open(activity, "Sunday").requireView());
        assertEquals(List.of("sunday", "Posts", "Sunday lunch", "Bob"), search.subList(0, 4));
        assertTrue(SettingsJobsTest.texts(open(activity, "Tour").requireView()).contains("Welcome"));
        // The walkthrough, already completed, is left by its finish button back to the notifications.
        SettingsJobsTest.click(SettingsJobsTest.shown(activity).requireView(), "Done");
        assertTrue(SettingsJobsTest.shown(activity) instanceof uk.co.valroro.feature.notification.ui.NotificationCentreFragment);
    }

    /** A notification's messages or friend requests link opens the messages tab's list of requests and conversations. */
    @Test
    public void aNotificationsMessagesOrFriendRequestsLinkOpensTheMessagesList() throws Exception {
        server.addAccount("bob@example.com", "secret", "Bob");
        server.addAccount("cat@example.com", "secret", "Cat Reed");
        server.addConversation("bob@example.com", "ann@example.com", "Hi Ann");
        server.sendFriendRequest("cat@example.com", "ann@example.com");
        server.addActivity("ann@example.com", "New messages", "/messages");
        server.addActivity("ann@example.com", "Friend requests", "/friends/requests");
        FragmentActivity activity = (FragmentActivity) AppStart.launch(context);
        Fragment list = open(activity, "New messages");
        assertTrue(list instanceof uk.co.valroro.feature.message.ui.ConversationsFragment);
        List<String> texts = SettingsJobsTest.texts(list.requireView());
        assertTrue(texts.toString(), texts.contains("Cat Reed") && texts.contains("Hi Ann"));
        // With Bob's chat left open on the messages tab, the requests link shows the list again.
        SettingsJobsTest.click(list.requireView(), "Hi Ann");
        assertEquals(texts, SettingsJobsTest.texts(open(activity, "Friend requests").requireView()));
    }

    /** A notification's search link whose query holds an ampersand searches for the whole query. */
    @Test
    public void aNotificationsSearchLinkSearchesForItsWholeQuery() throws Exception {
        server.addActivity("ann@example.com", "Friday", "/search?query=fish & chips");
        FragmentActivity activity = (FragmentActivity) AppStart.launch(context);
        assertEquals("fish & chips", SettingsJobsTest.texts(open(activity, "Friday").requireView()).get(0));
    }

    /** A notification's post link whose id is not a number opens nothing and leaves the app on the notifications. */
    @Test
    public void aNotificationsPostLinkWithoutANumericIdOpensNothing() throws Exception {
        server.addActivity("ann@example.com", "Posts", "/posts/latest");
        FragmentActivity activity = (FragmentActivity) AppStart.launch(context);
        assertTrue(open(activity, "Posts") instanceof uk.co.valroro.feature.notification.ui.NotificationCentreFragment);
    }

    /** Taps the notification on the notifications tab and returns the screen that it opens. */
    private static Fragment open(FragmentActivity activity, String notification) throws Exception {
        BottomNavigationView navigation = activity.findViewById(SettingsJobsTest.id(activity, "nav_view"));
        navigation.setSelectedItemId(navigation.getMenu().getItem(3).getItemId());
        AppStart.settle();
        SettingsJobsTest.click(SettingsJobsTest.shown(activity).requireView(), notification);
        return SettingsJobsTest.shown(activity);
    }

    private static android.webkit.WebView find(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

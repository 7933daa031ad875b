/*
 * Tests the notification centre, the fourth bottom-navigation tab, against a server that a
 * signed-in account and one seeded activity are added to before each test. openTab selects a tab
 * by menu position and returns every shown text; open taps the matching list row and settles. The
 * tests then check the server's request log, the course screen a link leads to, the unread badge
 * fed by a published update, and the mark-all toolbar action. The id helper resolves view ids by
 * name, and texts walks the view tree.
 */
package uk.co.valroro.feature.notification;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/** The notification centre, the fourth tab, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCentreTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;
    private long activityId;

    @Before
    public void startSignedIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        AppStart.signIn(context, server, "ann@example.com", "secret");
        // The id returned for the seeded activity is kept to build the mark_as_seen path the first
        // test expects.
        activityId = server.addActivity("ann@example.com", "Bob liked your post", "post");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theFourthTabListsTheActivitiesAndOpeningOneMarksItSeen() throws Exception {
        Activity activity = AppStart.launch(context);
        // Index 3 is the fourth menu item, counted from zero.
        assertTrue(openTab(activity, 3).contains("Bob liked your post"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Bob liked your post");

        open(activity, "Bob liked your post");

        // The request log is the failure message, so a failed run shows what was actually sent.
        assertTrue(server.requests().toString(),
                server.requests().contains("POST /api/v2/activities/" + activityId + "/mark_as_seen"));
    }

    @Test
    public void aNotificationLinkingToACourseShowsTheCourseInTheTab() throws Exception {
        String course = server.addCourse("Bread baking", "Flour, water and time", List.of("Starter", "Kneading"));
        server.enrollInCourse("ann@example.com", course);
        // The activity's link is the course path, built from the course id the server returned.
        server.addActivity("ann@example.com", "A new lesson in Bread baking", "/course/" + course);
        Activity activity = AppStart.launch(context);
        openTab(activity, 3);

        open(activity, "A new lesson in Bread baking");

        assertTrue(texts(activity.getWindow().getDecorView()).toString(),
                texts(activity.getWindow().getDecorView()).containsAll(List.of("Starter", "Kneading")));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Starter", "Kneading");
    }

    /** The count of unread notifications that the updates channel sends shows on the notifications tab. */
    @Test
    public void theUnreadNotificationsCountShowsOnTheNotificationsTab() throws Exception {
        Activity activity = AppStart.launch(context);
        // A one-element array lets the lambda store the account's updates channel for use after
        // updateAccount returns.
        String[] channel = new String[1];
        server.updateAccount("ann@example.com", account -> channel[0] = account.updatesChannel);
        com.google.gson.JsonObject counts = new com.google.gson.JsonObject();
        counts.addProperty("total_notifications_count", 3);
        com.google.gson.JsonObject update = new com.google.gson.JsonObject();
        update.addProperty("type", "notification_counts");
        update.add("object", counts);
        // The update is published on the account's own channel, the route prefix followed by the
        // channel name, with the same type and object layout an app update would carry.
        server.pubNub().publish(stub.api.PubNubRoutes.PREFIX + channel[0], null, update);
        AppStart.settle();

        BottomNavigationView navigation = activity.findViewById(id(activity, "nav_view"));
        com.google.android.material.badge.BadgeDrawable badge = navigation.getBadge(id(activity, "m_menu_notifications"));
        // The null check comes first, so a missing badge fails the assertion instead of throwing.
        assertTrue(badge != null && badge.isVisible() && badge.getNumber() == 3);
    }

    /**
     * Only rows currently attached as children of the list are searched, so a row scrolled out of
     * view cannot be tapped. Every matching row is clicked.
     */
    private static void open(Activity activity, String text) throws Exception {
        RecyclerView list = activity.findViewById(id(activity, "notificationList"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
            }
        }
        // It settles twice before returning, so callers can assert on requests and the screen
        // straight away.
        AppStart.settle();
        AppStart.settle();
    }

    @Test
    public void markAllAsReadMarksEveryActivitySeenOnTheServer() throws Exception {
        Activity activity = AppStart.launch(context);
        openTab(activity, 3);

        // Each tab has its own toolbar: this one is in the notification centre's view.
        View screen = (View) activity.findViewById(id(activity, "notificationList")).getParent().getParent();
        // Searching from this screen's root, not from the activity, avoids getting another tab's
        // toolbar with the same id.
        Toolbar toolbar = screen.findViewById(id(activity, "toolbar"));
        // The menu action is fired by its item id, titleLabel, as it stands; flag 0 asks for no
        // special handling.
        toolbar.getMenu().performIdentifierAction(id(activity, "titleLabel"), 0);
        AppStart.settle();
        AppStart.settle();

        assertTrue(server.requests().contains("POST /api/v2/activities/mark_all_as_seen"));
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("All notifications marked as read"));
    }

    /**
     * Resolves a view id by resource name in the app's package; an unknown name gives 0 and a null
     * view.
     */
    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /**
     * Selects by menu position, not by id, then settles once and collects the texts of the whole
     * window, not only the tab.
     */
    private static List<String> openTab(Activity activity, int index) throws Exception {
        BottomNavigationView navigation = activity.findViewById(id(activity, "nav_view"));
        navigation.setSelectedItemId(navigation.getMenu().getItem(index).getItemId());
        AppStart.settle();
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * A depth-first walk that lists parents before children. isShown is false when the view or any
     * ancestor is hidden, so hidden subtrees are skipped entirely. Empty texts are left out.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}

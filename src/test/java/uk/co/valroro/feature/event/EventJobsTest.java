/*
 * Drives the signed-in app under Robolectric against a stub API server, from the menu tab's Events
 * row through the event list, the details, the RSVP choices and the attendee list. Helpers find
 * the current screen through the bottom bar's host fragment, tagged from the selected item id, and
 * that host's primary navigation fragment. Views are looked up by resource name at run time.
 * AppStart.settle follows each click so that navigation and network work finish before the checks.
 */
package uk.co.valroro.feature.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import stub.api.ApiServer;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/** Events, from the program's start through the menu tab: the list, the details, the RSVP and the attendees. */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {
    static {
        // The static block runs once when the class loads, before any test starts the app.
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;
    private FragmentActivity activity;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theEventsEntryListsTheUpcomingEventAndItsDetailsSendTheRsvp() throws Exception {
        // One event is three days ahead and one three days back, so the list has an upcoming and a
        // past section.
        String id = server.addEvent("Picnic", "Riverside park", Instant.now().plus(Duration.ofDays(3)));
        server.addEvent("Old fair", "Town hall", Instant.now().minus(Duration.ofDays(3)));
        server.addAccount("bob@example.com", "secret", "bob");
        openEvents();

        List<String> list = texts(screen().requireView());
        // Checks the order: the section header, then the title, then the row's RSVP status.
        assertTrue(list.toString(), list.indexOf("Upcoming") < list.indexOf("Picnic")
                && list.indexOf("Picnic") < list.indexOf("Not answered yet"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Upcoming", "Picnic", "Not answered yet");
        RecyclerView events = (RecyclerView) find("recycler_view");
        // The Past header row shows only its own text, and the past event shows no RSVP status.
        assertTrue(texts(row(events, "Past")).size() == 1 && !texts(row(events, "Old fair")).contains("Not answered yet"));

        row((RecyclerView) find("recycler_view"), "Picnic").performClick();
        AppStart.settle();
        assertEquals(id("eventViewFragment"), nav().getCurrentDestination().getId());
        List<String> details = texts(screen().requireView());
        assertTrue(details.toString(), details.contains("Riverside park"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Picnic", "Riverside park");

        // Exact alarms are allowed before choosing going, because that choice schedules the
        // reminder alarm checked below.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ((View) find("g").getParent()).performClick();
        find("n0").performClick();
        AppStart.settle();
        // The stub server records the RSVP, so the choice is confirmed by what reached it, not by
        // the screen.
        assertEquals("going", server.eventRsvp("ann@example.com", id));

        // Going sets the reminder's alarm; its receiver shows the notification.
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertTrue(alarm != null);
        // The permission is granted before the alarm's PendingIntent fires, so the receiver may
        // post the notification.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        alarm.operation.send();
        AppStart.settle();
        List<Notification> shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Picnic starts in one hour", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        ((View) find("g").getParent()).performClick();
        find("r0").performClick();
        AppStart.settle();
        // Choosing the other option replaces the RSVP on the server, and the screen then shows Not
        // going.
        assertEquals("not_going", server.eventRsvp("ann@example.com", id));
        assertTrue(texts(screen().requireView()).contains("Not going"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Not going");

        // Going again, the going line opens the attendees: the accounts going, under the event's title.
        ((View) find("g").getParent()).performClick();
        find("n0").performClick();
        AppStart.settle();
        find("D").performClick();
        AppStart.settle();
        assertEquals(id("membersFragment"), nav().getCurrentDestination().getId());
        List<String> attendees = texts(screen().requireView());
        // Bob has an account but never answered, so only ann is listed.
        assertTrue(attendees.toString(), attendees.contains("Who is going to Picnic") && attendees.contains("ann") && !attendees.contains("bob"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Who is going to Picnic", "ann");
    }

    /**
     * Signs ann in before launching, selects the menu tab, taps its Events row and asserts that
     * the event list is the current destination. The activity field is set here, and every later
     * helper reads it.
     */
    private void openEvents() throws Exception {
        AppStart.signIn(context, server, "ann@example.com", "secret");
        activity = (FragmentActivity) AppStart.launch(context);
        BottomNavigationView bar = activity.findViewById(id("nav_view"));
        bar.setSelectedItemId(id("m_menu_menu"));
        AppStart.settle();
        row((RecyclerView) find("recyclerView"), "Events").performClick();
        AppStart.settle();
        assertEquals(id("eventListFragment"), nav().getCurrentDestination().getId());
    }

    private NavController nav() {
        return ((NavHostFragment) host()).getNavController();
    }

    private Fragment host() {
        BottomNavigationView bar = activity.findViewById(id("nav_view"));
        // Each tab's host fragment is found by the tag bottomNavigation# plus the selected menu
        // item id. The lookup gives null if that tab has none yet.
        return activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#" + bar.getSelectedItemId());
    }

    private Fragment screen() {
        // The primary navigation fragment of the host's child manager is the screen now shown in
        // that tab.
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View find(String name) {
        return screen().requireView().findViewById(id(name));
    }

    private int id(String name) {
        // getIdentifier returns 0 for an unknown name, so a wrong name fails at the later lookup
        // rather than here.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** The row showing the title, scrolling the list down to it. */
    private static View row(RecyclerView list, String title) throws Exception {
        // Scrolls to each position in turn because RecyclerView only holds views for rows near the
        // visible area. Idling the main looper lets the layout pass bind them.
        for (int at = 0; at < list.getAdapter().getItemCount(); at++) {
            list.scrollToPosition(at);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(title)) {
                    return list.getChildAt(i);
                }
            }
        }
        // Reaching the end means no row showed the title; the error lists the texts visible at the
        // final scroll.
        throw new AssertionError("No row " + title + " in " + texts(list));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Views that are not VISIBLE are skipped with their whole subtree, and empty TextViews add
        // nothing. The list therefore holds only shown, non-empty texts in depth-first order.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}

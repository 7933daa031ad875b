/*
 * Covers the members directory and friendship actions under Robolectric against an ApiServer
 * seeded in @Before with Bob Stone and Cat Reed. Tests reach the directory with openFromMenu(),
 * which reads the menu adapter's Configuration.Navigation items to find the position of a title
 * and scroll to it. Others reach the followers and following pager through a notification that
 * links to /friends. From there openProfile() and rowWith() find rows by their shown text, and the
 * tests check the server's recorded requests and friend-request states after each tap. The filter
 * test runs FiltersActivity on its own through Robolectric and hands its result back to the main
 * activity by hand.
 */
package uk.co.valroro.feature.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stub.api.ApiServer;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.member.ui.filter.FiltersActivity;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/** The members directory, reached from the menu tab. */
@RunWith(RobolectricTestRunner.class)
public class MembersJobsTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;
    private FragmentActivity activity;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        // Two members seeded for every test; ann is signed in by each test, either through
        // launch() or before its own seeding.
        server.addAccount("bob@example.com", "secret", "Bob Stone");
        server.addAccount("cat@example.com", "secret", "Cat Reed");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theMembersDirectoryListsTheMembersThatTheServerFinds() throws Exception {
        launch();
        openFromMenu("Members", "membersDirectoryFragment");

        List<String> shown = texts(screen().requireView());
        assertTrue(shown.toString(), shown.contains("Bob Stone") && shown.contains("Cat Reed"));
        // The directory's contents must come from a member search on the server, not from data
        // already held in the app.
        assertTrue(server.requests().contains("POST /api/v2/member_search"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Members", "Bob Stone", "Cat Reed");
    }

    @Test
    public void aNameFilterNarrowsTheMembersDirectoryAndAMemberFoundGetsAFriendRequest() throws Exception {
        launch();
        openFromMenu("Members", "membersDirectoryFragment");
        screen().requireView().findViewById(id("filter_button")).performClick();
        AppStart.settle();
        // Robolectric records the filter activity's intent but does not start it, so the test
        // builds FiltersActivity from that intent and setup() takes it through to resumed.
        ShadowActivity.IntentForResult filters = shadowOf(activity).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(FiltersActivity.class, filters.intent).setup().get();
        AppStart.settle();
        EditText name = screen.findViewById(id("C"));
        assertEquals("Value to filter by", name.getHint().toString());
        name.setText("Cat");
        AppStart.settle();
        Toolbar toolbar = screen.findViewById(id("t0"));
        // The apply action is checked as enabled only after a name is typed.
        assertTrue(toolbar.getMenu().findItem(id("action_apply")).isEnabled());
        toolbar.getMenu().performIdentifierAction(id("action_apply"), 0);
        // FiltersActivity's result code and intent are delivered to the main activity with the
        // original request intent, which routes them to the code that started it for a result.
        shadowOf(activity).receiveResult(filters.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppStart.settle();

        List<String> shown = texts(screen().requireView());
        // The filter must narrow the list: Cat Reed is shown and Bob Stone is not.
        assertTrue(shown.toString(), shown.contains("Cat Reed") && !shown.contains("Bob Stone"));

        openProfile("Cat Reed");
        screen().requireView().findViewById(id("primary_button")).performClick();
        AppStart.settle();
        // After the friend request is sent, a further settle lets the profile update before the
        // secondary button is checked.
        assertTrue(server.requests().contains("POST /api/v1/friend_requests"));
        AppStart.settle();
        assertEquals(View.VISIBLE, screen().requireView().findViewById(id("secondary_button")).getVisibility());
    }

    @Test
    public void aProfileFromTheDirectoryAcceptsTheMembersFriendRequest() throws Exception {
        AppStart.signIn(context, server, "ann@example.com", "secret");
        // The request is seeded after sign-in and before launch so the profile opens with it
        // pending. The returned id reads its state back later.
        long fromBob = server.sendFriendRequest("bob@example.com", "ann@example.com");
        activity = (FragmentActivity) AppStart.launch(context);
        openFromMenu("Members", "membersDirectoryFragment");

        openProfile("Bob Stone");
        View accept = screen().requireView().findViewById(id("button_accept"));
        assertEquals(View.VISIBLE, accept.getVisibility());
        accept.performClick();
        AppStart.settle();
        // Accepting must move the request to the server state "accepted".
        assertEquals("accepted", server.friendRequestState(fromBob));
    }

    @Test
    public void aProfileFromTheDirectoryDeclinesTheMembersFriendRequest() throws Exception {
        AppStart.signIn(context, server, "ann@example.com", "secret");
        long fromCat = server.sendFriendRequest("cat@example.com", "ann@example.com");
        activity = (FragmentActivity) AppStart.launch(context);
        openFromMenu("Members", "membersDirectoryFragment");

        openProfile("Cat Reed");
        View decline = screen().requireView().findViewById(id("button_decline"));
        assertEquals(View.VISIBLE, decline.getVisibility());
        decline.performClick();
        AppStart.settle();
        // Declining must set the state "ignored", hide the decline button and show the primary
        // button again.
        assertEquals("ignored", server.friendRequestState(fromCat));
        assertEquals(View.GONE, decline.getVisibility());
        assertEquals(View.VISIBLE, screen().requireView().findViewById(id("primary_button")).getVisibility());
    }

    @Test
    public void aFriendsProfileOffersAMessageInsteadOfAFriendRequestAndItStartsTheirConversation() throws Exception {
        AppStart.signIn(context, server, "ann@example.com", "secret");
        // Already friends, so the profile must offer a message in place of a friend request.
        server.befriend("ann@example.com", "bob@example.com");
        activity = (FragmentActivity) AppStart.launch(context);
        openFromMenu("Members", "membersDirectoryFragment");

        openProfile("Bob Stone");
        assertEquals(View.GONE, screen().requireView().findViewById(id("primary_button")).getVisibility());
        View message = screen().requireView().findViewById(id("button_message"));
        assertEquals(View.VISIBLE, message.getVisibility());
        message.performClick();
        AppStart.settle();
        // The message button is expected to start a conversation on the server.
        assertTrue(server.requests().contains("POST /api/v1/conversations"));
    }

    /** Taps the member's row of the directory, which opens the member's profile. */
    private void openProfile(String name) throws Exception {
        // Searches only rows already attached, without scrolling. Each attached row whose texts
        // include the name is clicked, so duplicates would all be tapped.
        RecyclerView list = firstList(screen().requireView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
            }
        }
        AppStart.settle();
        NavController controller = ((NavHostFragment) host()).getNavController();
        // The member's profile is expected to open as the friendFeedFragment destination.
        assertEquals(id("friendFeedFragment"), controller.getCurrentDestination().getId());
        AppStart.settle();
        assertTrue(texts(screen().requireView()).toString(), texts(screen().requireView()).contains(name));
        // Seeded members have no posts, so the profile is expected to show the "has not posted
        // yet." text beside the name.
        AppStart.assertReadable(activity.getWindow().getDecorView(), name, "has not posted yet.");
    }

    /**
     * Depth-first search returning the first RecyclerView met, the view itself included, or null
     * if none.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aNotificationOfTheFriendsLinkOpensTheFollowersAndTheFollowing() throws Exception {
        AppStart.signIn(context, server, "ann@example.com", "secret");
        // Bob follows ann and ann follows Cat, so each of ann's two lists holds one of the names
        // checked below.
        server.follow("bob@example.com", "ann@example.com");
        server.follow("ann@example.com", "cat@example.com");
        openFriendsLink();
        List<String> shown = texts(screen().requireView());
        assertTrue(shown.toString(), shown.contains("Bob Stone") && shown.contains("Cat Reed"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Followers", "Following", "Bob Stone");
        // The following list is fetched with ann's server-side id in the path, read from her
        // account record.
        assertTrue(server.requests().contains("GET /api/v2/users/" + server.account("ann@example.com").get("id")
                + "/following_users"));
    }

    /** Opens the followers and following of ann from the notification of the friends link. */
    private void openFriendsLink() throws Exception {
        // A notification for ann whose link is "/friends"; the app is launched only after it
        // exists.
        server.addActivity("ann@example.com", "Bob follows you", "/friends");
        activity = (FragmentActivity) AppStart.launch(context);
        BottomNavigationView nav = activity.findViewById(id("nav_view"));
        // Opens the notifications tab, whose list must already show the seeded notification.
        nav.setSelectedItemId(id("m_menu_notifications"));
        AppStart.settle();
        RecyclerView list = screen().requireView().findViewById(id("notificationList"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Bob follows you")) {
                list.getChildAt(i).performClick();
            }
        }
        AppStart.settle();
        assertEquals(id("friendsPagerFragment"),
                ((NavHostFragment) host()).getNavController().getCurrentDestination().getId());
    }

    @Test
    public void thePulledFollowingListShowsEachMemberOnce() throws Exception {
        AppStart.signIn(context, server, "ann@example.com", "secret");
        server.follow("ann@example.com", "cat@example.com");
        openFriendsLink();
        assertEquals(1, java.util.Collections.frequency(texts(screen().requireView()), "Cat Reed"));

        View catRow = rowWith(screen().requireView(), "Cat Reed");
        // Climbs the parents from Cat's row up to the nearest SwipeRefreshLayout, the one whose
        // pull would reload this list.
        View pull = (View) catRow.getParent();
        while (!(pull instanceof SwipeRefreshLayout)) {
            pull = (View) pull.getParent();
        }
        // What a pull down does: the layout calls its refresh listener.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        AppStart.settle();
        List<String> shown = texts(screen().requireView());
        // Had the refresh appended the fetched page to the rows already shown, Cat Reed would
        // appear twice here.
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "Cat Reed"));
    }

    @Test
    public void theRequestActionOfAFollowedMemberWithASentRequestCancelsTheRequest() throws Exception {
        AppStart.signIn(context, server, "ann@example.com", "secret");
        server.follow("ann@example.com", "cat@example.com");
        // ann both follows Cat and has sent her a friend request, so Cat's row in the following
        // list offers to cancel it.
        long toCat = server.sendFriendRequest("ann@example.com", "cat@example.com");
        openFriendsLink();
        View row = rowWith(screen().requireView(), "Cat Reed");
        row.findViewById(id("u")).performClick();
        AppStart.settle();
        // The tap must cancel the existing request and send no new one.
        assertEquals("cancelled", server.friendRequestState(toCat));
        assertTrue(server.requests().toString(), !server.requests().contains("POST /api/v1/friend_requests"));
    }

    /** The last item view, of every list under the view, that shows the text; null if none does. */
    private static View rowWith(View view, String text) {
        View found = null;
        // Inside a RecyclerView only its attached direct children are matched; when several match,
        // the later one replaces the earlier.
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                if (texts(((RecyclerView) view).getChildAt(i)).contains(text)) {
                    found = ((RecyclerView) view).getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inChild = rowWith(((ViewGroup) view).getChildAt(i), text);
                // Across children, the last one whose subtree gives a match wins, so the result is
                // the last matching row in tree order.
                found = inChild != null ? inChild : found;
            }
        }
        return found;
    }

    private void launch() throws Exception {
        // Signs ann in and launches, leaving the activity in the field for host() and the other
        // helpers.
        activity = (FragmentActivity) launchSignedIn();
    }

    private void openFromMenu(String title, String destination) throws Exception {
        BottomNavigationView nav = activity.findViewById(id("nav_view"));
        nav.setSelectedItemId(id("m_menu_menu"));
        AppStart.settle();
        RecyclerView list = screen().requireView().findViewById(id("recyclerView"));
        List<String> titles = new ArrayList<>();
        // Row titles come from the adapter's current list, not from the attached rows, so the
        // position of a title not yet laid out is known. For example, titles ["Home", "Members"]
        // and the title "Members" give position 1 to scroll to.
        for (Object item : ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList()) {
            titles.add(((Configuration.Navigation) item).getTitle());
        }
        list.scrollToPosition(titles.indexOf(title));
        AppStart.settle();
        // Only the rows attached after the scroll are searched, and each one showing the title is
        // clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                list.getChildAt(i).performClick();
            }
        }
        AppStart.settle();
        NavController controller = ((NavHostFragment) host()).getNavController();
        // The destination is resolved by name and must match the NavController's current
        // destination after the tap.
        assertEquals(id(destination), controller.getCurrentDestination().getId());
    }

    private Fragment host() {
        BottomNavigationView nav = activity.findViewById(id("nav_view"));
        // The fragment tagged "bottomNavigation#" followed by the selected item's id; null if none
        // carries that tag.
        return activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#" + nav.getSelectedItemId());
    }

    private Fragment screen() {
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * Parents before children, hidden subtrees skipped, non-empty TextView texts kept.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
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

    private android.app.Activity launchSignedIn() throws Exception {
        // Signs in before the launch so the app starts with ann's session.
        AppStart.signIn(context, server, "ann@example.com", "secret");
        return AppStart.launch(context);
    }
}

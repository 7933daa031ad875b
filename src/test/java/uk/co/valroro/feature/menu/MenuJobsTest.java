/*
 * Drives the menu tab end to end under Robolectric. A stub API server is started before each test
 * and stopped after it, then the app is signed in, launched, and switched to the menu tab. The
 * test reads the menu titles from the list adapter, taps rows, and checks which navigation
 * destination becomes current in the tab's NavHostFragment before popping back. The helpers
 * resolve view ids by name at run time and find the current host and screen fragments through the
 * selected bottom navigation item, so they rely on the activity field that openMenu sets.
 */
package uk.co.valroro.feature.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/** The menu tab, from the program's start: its entries and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
    static {
        // Runs once, when the class loads, so it is in place before any Before method or test.
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;
    /**
     * Set only by openMenu; host, screen, find and titles all read it, so they can be used only
     * after openMenu has run.
     */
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
    public void theMenuListsEachEntryOfTheConfigurationAndOpensWhereItsTypeLeads() throws Exception {
        // The flag is set before the app launches; the test later expects the invite button to be
        // visible.
        server.config().setFlag("invitation_link_more_menu_enabled", true);
        openMenu();

        // The list checks both the order and the count of entries: thirteen titles, read from the
        // adapter's data rather than from the rows on screen.
        assertEquals(Arrays.asList("Home", "All posts", "Group", "Fan wall", "Group stories", "Events", "Music",
                "Friends", "Files", "Shop", "Support", "Website", "Members"), titles());
        AppStart.assertReadable(screen().requireView(), "Home", "All posts", "Group");

        tapAndCheck("All posts", "wallFeedFragment");
        tapAndCheck("Events", "eventListFragment");
        tapAndCheck("Music", "musicPagerFragment");
        tapAndCheck("Files", "archiveFolderFragment");
        tapAndCheck("Members", "membersDirectoryFragment");

        RecyclerView list = (RecyclerView) find("recyclerView");
        // row searches only the list's current children, so Friends is scrolled into view first or
        // its row could not be found.
        list.scrollToPosition(titles().indexOf("Friends"));
        AppStart.settle();
        row(list, "Friends").performClick();
        AppStart.settle();
        BottomNavigationView nav = activity.findViewById(id("nav_view"));
        // The Friends row opens no menu destination; it switches the bottom navigation to the
        // messages tab, so the menu tab is reselected before the test goes on.
        assertEquals(id("m_menu_messages"), nav.getSelectedItemId());
        nav.setSelectedItemId(id("m_menu_menu"));
        AppStart.settle();

        View invite = find("invite_button");
        assertEquals(View.VISIBLE, invite.getVisibility());
        invite.performClick();
        AppStart.settle();
        assertEquals(id("inviteFragment"), ((NavHostFragment) host()).getNavController().getCurrentDestination().getId());
        // The failure message lists every text on screen, so a failure shows what was drawn
        // instead of the link.
        assertTrue(texts(screen().requireView()).toString(),
                texts(screen().requireView()).contains(server.baseUrl() + "invite/invite1"));
    }

    private void openMenu() throws Exception {
        activity = (FragmentActivity) launchSignedIn();
        BottomNavigationView nav = activity.findViewById(id("nav_view"));
        nav.setSelectedItemId(id("m_menu_menu"));
        AppStart.settle();
    }

    /** Taps the menu row with the title, checks where the menu tab goes, and goes back to the menu. */
    private void tapAndCheck(String title, String destination) throws Exception {
        RecyclerView list = (RecyclerView) find("recyclerView");
        // Scrolling first binds the row as a child of the list; without it, entries lower in the
        // menu would make row throw.
        list.scrollToPosition(titles().indexOf(title));
        AppStart.settle();
        row(list, title).performClick();
        AppStart.settle();
        NavController nav = ((NavHostFragment) host()).getNavController();
        // The title is the assertion message, so a failure names the entry whose destination was
        // wrong.
        assertEquals(title, id(destination), nav.getCurrentDestination().getId());
        assertTrue(screen().isResumed());
        // Popping back returns the tab to the menu screen, so the next call finds recyclerView
        // again.
        nav.popBackStack();
        AppStart.settle();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // The casts expect a ListAdapter whose items are Configuration.Navigation; any other
        // adapter or item type throws ClassCastException.
        for (Object item : ((ListAdapter<?, ?>) ((RecyclerView) find("recyclerView")).getAdapter()).getCurrentList()) {
            titles.add(((Configuration.Navigation) item).getTitle());
        }
        return titles;
    }

    private Fragment host() {
        BottomNavigationView nav = activity.findViewById(id("nav_view"));
        // The fragment is looked up under the tag "bottomNavigation#" followed by the selected
        // item id, so the result follows whichever tab is selected at the time of the call.
        return activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#" + nav.getSelectedItemId());
    }

    private Fragment screen() {
        // The primary navigation fragment of the host's child manager is the screen currently
        // shown in that tab.
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View find(String name) {
        return screen().requireView().findViewById(id(name));
    }

    private int id(String name) {
        // getIdentifier returns 0 when no id resource has that name.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private static View row(View list, String title) {
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View child = ((ViewGroup) list).getChildAt(i);
            if (texts(child).contains(title)) {
                return child;
            }
        }
        // An AssertionError makes a missing row fail the test rather than return null.
        throw new AssertionError("No row " + title);
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only the view's own visibility is checked here; an invisible or gone view and its whole
        // subtree add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty text views are skipped, so the list holds only texts that have characters.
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
        // Signing in before the launch makes the app start with Ann's session.
        AppStart.signIn(context, server, "ann@example.com", "secret");
        return AppStart.launch(context);
    }
}

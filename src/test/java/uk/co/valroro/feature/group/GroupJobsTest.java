/*
 * Robolectric tests that drive the app from launch into a group feed and check both the screens
 * and the state of a local API server that is seeded anew for each test. Before starts the server,
 * adds a second account and signs in, and After stops the server, so every test starts from a
 * fresh server. Each test adds a group and its members and then calls openGroup to reach the feed.
 * It then clicks views found by resource name or by shown text, calling AppStart.settle() after
 * each action before it checks anything.
 */
package uk.co.valroro.feature.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ListAdapter;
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
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/** A group, opened from the menu's group entry: its info, joining and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
    static {
        // A static initializer runs when the class is initialized, before any instance or Before
        // method, so AndroidKeyStoreStandIn.install() has run before the app is launched in any
        // test.
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;
    private FragmentActivity activity;
    /**
     * Holds the key returned by server.addGroup; each test sets it, not Before.
     */
    private String group;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        // The added account joins each group with true as the third argument, while the signed-in
        // account is a different one.
        server.addAccount("bob@example.com", "secret", "Bob Stone");
        AppStart.signIn(context, server, "ann@example.com", "secret");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theGroupsInfoShowsItsDescriptionAndMembers() throws Exception {
        group = server.addGroup("Runners", "We run on Sundays", false);
        server.addGroupMember(group, "bob@example.com", true);
        // With one member added with true and one with false, the info screen is expected to read
        // "1 Admin" and show the first member's display name.
        server.addGroupMember(group, "ann@example.com", false);
        openGroup();

        Toolbar toolbar = screen().requireView().findViewById(id("toolbar"));
        assertEquals("Runners", String.valueOf(toolbar.getTitle()));
        assertTrue(toolbar.getMenu().findItem(id("group_info")).isVisible());
        // performIdentifierAction with flags 0 runs the item's action as a tap would, without
        // opening the overflow menu.
        toolbar.getMenu().performIdentifierAction(id("group_info"), 0);
        AppStart.settle();
        assertEquals(id("groupInfoFragment"), nav().getCurrentDestination().getId());
        List<String> shown = texts(screen().requireView());
        assertTrue(shown.toString(), shown.contains("We run on Sundays") && shown.contains("Runners"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Runners", "We run on Sundays", "1 Admin", "Bob Stone");
        // The request log shows that the info screen fetched the admin members using the group's
        // key in the path.
        assertTrue(server.requests().contains("GET /api/v2/groups/" + group + "/admin_members"));
    }

    @Test
    public void joiningAPublicGroupMakesAMemberAndLeavingItEndsIt() throws Exception {
        group = server.addGroup("Runners", "We run on Sundays", false);
        server.addGroupMember(group, "bob@example.com", true);
        openGroup();

        View join = find("primary_button");
        assertEquals(View.VISIBLE, join.getVisibility());
        join.performClick();
        AppStart.settle();
        // The group was added with false as its third argument, so the join is expected to give
        // immediate membership under the false flag.
        assertTrue(server.isGroupMember(group, "ann@example.com", false));

        View membership = find("tertiary_button");
        assertEquals(View.VISIBLE, membership.getVisibility());
        membership.performClick();
        AppStart.settle();
        // The membership button opens a popup window rather than a dialog, so its content is read
        // from the application shadow's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickText(popup, "Leave group");
        AppStart.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm button's label is resolved from the "leave" string resource, so the match
        // follows whatever text the app's resources give.
        clickText(dialog.getWindow().getDecorView(), context.getString(id("leave", "string")));
        AppStart.settle();
        assertFalse(server.isGroupMember(group, "ann@example.com", false));
    }

    @Test
    public void aPrivateGroupsRequestWaitsUntilTheServerApprovesIt() throws Exception {
        group = server.addGroup("Choir", "Sings on Fridays", true);
        server.addGroupMember(group, "bob@example.com", true);
        openGroup();

        find("primary_button").performClick();
        AppStart.settle();
        // After a join request to the group added with true, membership is recorded under the true
        // flag and not under false.
        assertTrue(server.isGroupMember(group, "ann@example.com", true));
        assertFalse(server.isGroupMember(group, "ann@example.com", false));
        AppStart.settle();
        assertEquals(texts(screen().requireView()).toString(), View.VISIBLE, find("secondary_button").getVisibility());

        server.approveGroupRequest(group, "ann@example.com");
        // The test pops back to the menu and reopens the Group entry so that the feed is shown
        // again after the server-side approval.
        nav().popBackStack();
        AppStart.settle();
        clickText(screen().requireView().findViewById(id("recyclerView")), "Group");
        AppStart.settle();
        assertEquals(View.VISIBLE, find("tertiary_button").getVisibility());
        assertEquals(View.GONE, find("secondary_button").getVisibility());
    }

    private void openGroup() throws Exception {
        activity = (FragmentActivity) AppStart.launch(context);
        BottomNavigationView bottom = activity.findViewById(id("nav_view"));
        bottom.setSelectedItemId(id("m_menu_menu"));
        AppStart.settle();
        RecyclerView list = screen().requireView().findViewById(id("recyclerView"));
        List<String> titles = new ArrayList<>();
        for (Object item : ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList()) {
            titles.add(((Configuration.Navigation) item).getTitle());
        }
        // Only rows that are laid out as children can be found by clickText, so the list first
        // scrolls to the index of the "Group" title.
        list.scrollToPosition(titles.indexOf("Group"));
        AppStart.settle();
        clickText(list, "Group");
        AppStart.settle();
        assertEquals(id("groupFeedFragment"), nav().getCurrentDestination().getId());
    }

    private NavController nav() {
        return ((NavHostFragment) host()).getNavController();
    }

    private Fragment host() {
        BottomNavigationView bottom = activity.findViewById(id("nav_view"));
        // Each bottom-navigation tab's host fragment is tagged "bottomNavigation#" plus the
        // selected item id, so the lookup follows whichever tab is selected.
        return activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#" + bottom.getSelectedItemId());
    }

    private Fragment screen() {
        // The primary navigation fragment of the host is its current destination, which these
        // tests call the screen.
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View find(String name) {
        View view = screen().requireView().findViewById(id(name));
        if (view == null) {
            throw new AssertionError("No view " + name + " on " + texts(screen().requireView()));
        }
        return view;
    }

    private int id(String name) {
        return id(name, "id");
    }

    private int id(String name, String type) {
        // getIdentifier returns 0 when no resource has that name, and find then reports the name
        // together with the texts on screen.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** Clicks the first child of the group, or the view itself, that shows the text. */
    private static void clickText(View view, String text) {
        View target = findText(view, text);
        if (target == null) {
            throw new AssertionError("No " + text + " in " + texts(view));
        }
        // Climbs from the matched text to the nearest clickable ancestor and stops at the root if
        // none is clickable.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    private static View findText(View view, String text) {
        // contentEquals compares any CharSequence, so styled text still matches; the search is
        // depth-first, returns the first match and also looks inside hidden views.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden or gone subtrees add nothing and empty texts are dropped, so the list holds only
        // visible wording, in depth-first order.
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

/*
 * Runs the live-stream flow in the app under Robolectric against an ApiServer that each test
 * starts and stops. The test seeds an account, a group, a stream with one chat message and a
 * holding message, then signs ann in, launches the activity and walks from the menu tab to the
 * stream's row. It reaches views through the bottom navigation: host() picks the NavHostFragment
 * for the selected tab, screen() takes that host's current destination fragment, and find() and
 * id() look views up by resource name. The fields and the static texts() and row() helpers are
 * package-visible so LivestreamLiveTest can reuse them through an instance of this class.
 */
package uk.co.valroro.feature.livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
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
import stub.api.LivestreamRoutes;
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamFragment;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/** Live streams from the program's start: the menu's link to a stream, its viewer and its chat. */
@RunWith(RobolectricTestRunner.class)
public class LivestreamJobsTest {
    static {
        // Runs once when the class is initialised, before any test method, so the install comes
        // ahead of every server start and sign-in.
        AndroidKeyStoreStandIn.install();
    }

    /**
     * Package-private rather than private: LivestreamLiveTest assigns these three fields on its
     * own instance so that host(), screen(), find() and id() work there.
     */
    Context context;
    ApiServer server;
    FragmentActivity activity;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // A new server for each test, stopped in @After, so no test sees another's accounts,
        // streams or recorded requests.
        server = AppStart.startServer(context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theMenuLinkOpensTheStreamWhoseChatShowsOthersMessagesAndSendsOnes() throws Exception {
        // All seeding happens before sign-in and launch, so the server already holds the data when
        // the first screens load.
        server.addAccount("bob@example.com", "secret", "Bob");
        String group = server.addGroup("Stage", "Live shows", false);
        // The returned numeric id is what later looks the stream's messages up on the server.
        long stream = server.livestreams().addLivestream("bob@example.com", group, "Live show");
        server.livestreams().addMessage("bob@example.com", stream, "Welcome to the show");
        server.config().setLivestreamHoldingMessage("Starting at eight");
        AppStart.signIn(context, server, "ann@example.com", "secret");
        AppStart.bindMediaService(context);
        activity = (FragmentActivity) AppStart.launch(context);

        BottomNavigationView nav = activity.findViewById(id("nav_view"));
        nav.setSelectedItemId(id("m_menu_menu"));
        AppStart.settle();
        RecyclerView menu = (RecyclerView) find("recyclerView");
        // The stream's row is looked for at the end of the menu. row() searches only rows already
        // attached to the RecyclerView, so the list is scrolled to its last adapter position
        // first.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        AppStart.settle();
        row(menu, "Live show").performClick();
        AppStart.settle();

        // The destination id is compared with the id resolved by name, so a click that opened
        // another screen fails here.
        assertEquals(id("liveStreamFragment"),
                ((NavHostFragment) host()).getNavController().getCurrentDestination().getId());
        Fragment viewer = screen();
        assertTrue(viewer instanceof LiveStreamFragment && viewer.isResumed());
        // Only visible texts of the viewer's own view tree are collected, so text from screens
        // behind it can't satisfy the checks below.
        List<String> texts = texts(viewer.requireView());
        // The stream isn't live yet, so the viewer shows the community's holding message beside the chat.
        assertTrue(texts.toString(), texts.contains("Starting at eight"));
        // The chat's history shows the message of the other account, after its author's name.
        assertTrue(texts.toString(), texts.contains("Bob Welcome to the show"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Starting at eight", "Bob Welcome to the show");

        // The input and send views are looked up inside the message widget's subtree, so views
        // with the same ids elsewhere in the viewer can't match.
        View input = viewer.requireView().findViewById(id("widgetMessageInput"));
        ((EditText) input.findViewById(id("messageInput"))).setText("Hello from Ann");
        input.findViewById(id("sendContainer")).performClick();
        AppStart.settle();

        // Index 1: the seeded message from Bob is at 0, so the message sent from the app is
        // expected to be the stream's second.
        LivestreamRoutes.Message sent = server.livestreams().find(stream).messages.get(1);
        assertEquals("Hello from Ann", sent.content);
        // The author must be the signed-in account, whose display name on the server is expected
        // to be "ann".
        assertEquals("ann", sent.author.displayName);
        // The recorded requests are the failure message, so a missing chat-session call prints
        // what was requested instead.
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/v1/chat_sessions"));
    }

    /**
     * Finds the fragment tagged "bottomNavigation#" followed by the selected item's id. With the
     * menu tab selected, for example, the tag ends in the value of id("m_menu_menu"). Returns null
     * if no fragment carries that tag.
     */
    Fragment host() {
        BottomNavigationView nav = activity.findViewById(id("nav_view"));
        return activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#" + nav.getSelectedItemId());
    }

    /**
     * The primary navigation fragment of the host's child manager is the fragment shown for the
     * current destination.
     */
    Fragment screen() {
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    View find(String name) {
        return screen().requireView().findViewById(id(name));
    }

    /**
     * Resolves an id resource by name at run time. Returns 0 when the app's package has no id of
     * that name.
     */
    int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * Checks only the list's currently attached children, in order, and returns the first whose
     * collected texts include the title as a whole string. A title that is only part of a longer
     * text does not match. Throws AssertionError if no attached row matches.
     */
    static View row(ViewGroup list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No row " + title);
    }

    /**
     * Walks the tree depth-first, parent before children, and drops any subtree whose root is
     * INVISIBLE or GONE. It keeps each non-empty TextView text, EditText content included. For
     * example, a visible layout holding a TextView "A" and a GONE TextView "B" yields ["A"].
     */
    static List<String> texts(View view) {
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
}

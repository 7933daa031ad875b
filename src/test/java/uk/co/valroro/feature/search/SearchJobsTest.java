package uk.co.valroro.feature.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.gson.JsonObject;

import java.time.Duration;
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

/** Search, from the launcher through the menu's "All posts" feed and its toolbar's search button. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    static {
        // Runs once when the class is loaded, before any @Before method signs in.
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;
    /**
     * Set by openSearch; screen() and the view lookups read it, so they need openSearch to have
     * run first.
     */
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        AppStart.signIn(context, server, "ann@example.com", "secret");
    }

    @After
    public void stop() {
        // Runs after a failed test too, so each test's server is stopped.
        server.stop();
    }

    @Test
    public void searchFromTheFeedsToolbarSuggestsThenFindsPostsAndMembers() throws Exception {
        // These two posts give the suggestion counts: #walks is in both and #Hills in one, shown
        // lower-cased as walks with 2 posts, then hills with 1.
        server.addPost("ann@example.com", "Sunday walk #Hills #walks");
        server.addPost("ann@example.com", "More #walks");
        server.addGroup("Walkers", "Weekend walks", false);
        // Sam's display name holds the query, so the member results are expected to match on the
        // name.
        server.addAccount("sam@example.com", "secret", "Sunday Sam");
        Fragment search = openSearch();

        // An empty query suggests the posts' hashtags, most used first, and the groups.
        assertEquals(List.of("Suggested hashtags", "walks", "2 posts", "hills", "1 posts",
                "Suggested groups", "Walkers", "Public group • 0 members"), texts(search.requireView()));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Suggested hashtags", "walks", "2 posts", "Walkers");

        SearchView field = find(activity.getWindow().getDecorView());
        // Passing true submits the query, as pressing search on the keyboard would.
        field.setQuery("sunday", true);
        AppStart.settle();

        // A query finds the posts and the members that hold it, each under its header.
        assertEquals(List.of("sunday", "Posts", "Sunday walk #Hills #walks", "ann", "Members", "Sunday Sam"),
                texts(search.requireView()));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Posts", "Sunday walk", "Members", "Sunday Sam");
        assertTrue(server.requests().contains("GET /api/v2/posts"));
    }

    @Test
    public void aQueryFindsTheFoldersAndArticlesWhoseNamesHoldIt() throws Exception {
        // Turns folder_search_enabled on in the server's config before the app is launched.
        server.config().setFlag("folder_search_enabled", true);
        String library = server.addFolder(null, "Sunday library", "list", null);
        server.addFolder(null, "Weekday library", "list", null);
        server.addFile(library, "Sunday notes", "Article", "notes".getBytes());
        // The library's count of 2 items includes this track, although the track is not among the
        // article results.
        server.addFile(library, "Sunday hymn", "Track", "sound".getBytes());
        Fragment search = openSearch();

        find(activity.getWindow().getDecorView()).setQuery("sunday", true);
        AppStart.settle();

        // Under their headers: the folder with its count of entries, and the article; not the track.
        assertEquals(List.of("sunday", "Folders", "Sunday library", "2 items", "Articles", "Sunday notes"),
                texts(search.requireView()));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Folders", "Sunday library", "2 items", "Articles", "Sunday notes");
        assertTrue(server.requests().contains("GET /api/v1/archive_folders/search"));
        assertTrue(server.requests().contains("GET /api/v2/files"));
    }

    @Test
    public void seeAllOfAQueryWithAnAmpersandListsThePostsThatHoldTheWholeQuery() throws Exception {
        // Rock night holds an r but not r&b, so leaving it out shows that the whole query,
        // ampersand included, was matched.
        for (int i = 1; i <= 4; i++) {
            server.addPost("ann@example.com", "R&B night " + i);
        }
        server.addPost("ann@example.com", "Rock night");
        openSearch();
        find(activity.getWindow().getDecorView()).setQuery("r&b", true);
        AppStart.settle();

        // The Posts header, with its See all, is at the top of the results.
        RecyclerView results = screen().requireView().findViewById(id("notificationList"));
        results.scrollToPosition(0);
        AppStart.settle();
        // withText matches on text alone with no visibility check, so it can return a view that is
        // not shown.
        withText(screen().requireView(), "See all").performClick();
        AppStart.settle();

        // Read through a fresh screen() call, since See all opens another fragment.
        List<String> texts = texts(screen().requireView());
        assertTrue(texts.toString(), texts.contains("R&B night 4"));
        assertFalse(texts.toString(), texts.contains("Rock night"));
    }

    @Test
    public void openingSearchSendsItsAnalyticsEventInABatchOnceTheWorkerRuns() throws Exception {
        // Started before openSearch, so WorkManager is ready before search is opened.
        AppStart.startWorkManager(context);
        openSearch();
        // A device's network with internet is validated too, as the worker's network constraint asks.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        // Adds VALIDATED to the active network's capabilities and sets them back on the shadow
        // ConnectivityManager for that network.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // No batch has been sent right after opening search.
        assertTrue(server.analytics().batches().isEmpty());

        // The worker waits fifteen seconds after the last event.
        for (int i = 0; i < 8 && server.analytics().batches().isEmpty(); i++) {
            // Each round moves the main looper on 16 seconds, past the fifteen-second wait, and
            // the loop stops once a batch arrives: at most 8 rounds, 128 seconds in all.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
            AppStart.settle();
        }
        List<JsonObject> batches = server.analytics().batches();
        assertEquals(1, batches.size());
        JsonObject batch = batches.get(0);
        // user_id is sent as a string holding the account's numeric id.
        assertEquals(String.valueOf(server.account("ann@example.com").get("id").getAsLong()), batch.get("user_id").getAsString());
        assertEquals(1, batch.getAsJsonArray("events").size());
        assertEquals("search-open", batch.getAsJsonArray("events").get(0).getAsJsonObject().get("name").getAsString());
    }

    /** From the launcher through the menu's "All posts" feed and its toolbar's search button. */
    private Fragment openSearch() throws Exception {
        activity = (FragmentActivity) AppStart.launch(context);
        BottomNavigationView nav = activity.findViewById(id("nav_view"));
        // Selecting the menu item changes which navigation host screen() resolves.
        nav.setSelectedItemId(id("m_menu_menu"));
        AppStart.settle();
        RecyclerView list = screen().requireView().findViewById(id("recyclerView"));
        // Goes through each laid-out child and clicks any whose texts include All posts; the loop
        // continues past a click over the remaining children.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("All posts")) list.getChildAt(i).performClick();
        }
        AppStart.settle();
        Toolbar toolbar = screen().requireView().findViewById(id("toolbar"));
        // Triggers the toolbar's action_search item as a tap on it would.
        toolbar.getMenu().performIdentifierAction(id("action_search"), 0);
        AppStart.settle();
        return screen();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly; null
     * when none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the first SearchView met depth first under the view, or null when there is none.
     */
    private static SearchView find(View view) {
        if (view instanceof SearchView) return (SearchView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private Fragment screen() {
        BottomNavigationView nav = activity.findViewById(id("nav_view"));
        // The tag is "bottomNavigation#" followed by the selected item's id; if no fragment has
        // that tag, host is null and the next line throws.
        Fragment host = activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#" + nav.getSelectedItemId());
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * Collects the texts of non-empty TextViews in depth-first order, skipping any view that is
     * not VISIBLE together with all of its children; the lists the tests compare depend on this
     * order.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}

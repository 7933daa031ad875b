/*
 * Checks bookmarks end to end: API calls made as ann, and what the profile tab, its bookmarks list
 * and a post card show. @Before starts the server, signs the app in as ann, adds bob as the post
 * author, and keeps a login token for ann that call uses for every request. Tests seed posts and
 * bookmark them over the API or through the card's check box. They reach the screen through
 * profileTab or a plain launch, and confirm each change both in the visible views, found by text
 * prefix, and in the server's bookmark list.
 */
package uk.co.valroro.feature.bookmark;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stub.api.ApiServer;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppHost;
import uk.co.valroro.host.AppStart;
import uk.co.valroro.lib.auth.AuthenticationToken;

/** Bookmarking a post from its card, and the bookmarks section of the profile tab: the account's bookmarked posts, and removing one. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;
    private AuthenticationToken ann;

    @Before
    public void start() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        AppStart.signIn(context, server, "ann@example.com", "secret");
        server.addAccount("bob@example.com", "pw", "bob");
        ann = AppStart.login(server, "ann@example.com", "secret");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theProfileTabListsTheBookmarkedPostAndItsMenuRemovesIt() throws Exception {
        long postId = server.addPost("bob@example.com", "Worth keeping");
        // Only the first post gets bookmarked; Not kept is there to show the list holds bookmarks
        // only.
        server.addPost("bob@example.com", "Not kept");
        // The id is sent as a quoted string in the JSON body.
        call("POST", "/api/v2/account/bookmarks",
                "{\"bookmarkable_type\":\"Post\",\"bookmarkable_id\":\"" + postId + "\"}");

        View screen = profileTab().requireView();
        View row = findText(screen, "Worth keeping");
        assertNotNull(AppHost.visibleTexts(screen).toString(), row);
        assertTrue(findText(screen, "Not kept") == null);
        AppStart.assertReadable(screen, "Worth keeping");

        // Climbs from the matched text to the list's direct child, the row, so the menu button
        // found next is this row's own.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(row.getResources().getIdentifier("genericMoreRowMenu", "id", context.getPackageName()))
                .performClick();
        // The row menu shows a popup window, and the shadow application keeps the latest one.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((View) findText(popup.getContentView(), "Remove bookmark").getParent()).performClick();
        AppStart.settle();

        // Checked on the server and on screen, where the empty text Nothing bookmarked yet
        // replaces the row.
        assertFalse(call("GET", "/api/v2/account/bookmarks", null).contains("Worth keeping"));
        assertNotNull(AppHost.visibleTexts(screen).toString(), findText(screen, "Nothing bookmarked yet"));
        assertTrue(findText(screen, "Worth keeping") == null);
    }

    @Test
    public void theBookmarksListFilteredToPostsStillListsTheBookmarkedPost() throws Exception {
        long postId = server.addPost("bob@example.com", "Worth keeping");
        call("POST", "/api/v2/account/bookmarks",
                "{\"bookmarkable_type\":\"Post\",\"bookmarkable_id\":\"" + postId + "\"}");
        Fragment profile = profileTab();
        // Clicking body_section_hint opens the full bookmarks list.
        profile.requireView().findViewById(profile.getResources().getIdentifier("body_section_hint", "id", context.getPackageName()))
                .performClick();
        AppStart.settle();

        // Searched from the window's decor view, since the list opened may not sit inside the
        // profile fragment's view.
        View root = profile.requireActivity().getWindow().getDecorView();
        root.findViewById(root.getResources().getIdentifier("filter_posts", "id", context.getPackageName())).performClick();
        AppStart.settle();
        assertNotNull(AppHost.visibleTexts(root).toString(), findText(root, "Worth keeping"));
        // Posts must appear, exactly, as one of the visible texts.
        assertTrue(AppHost.visibleTexts(root).contains("Posts"));
    }

    @Test
    public void thePostCardsBookmarkBoxBookmarksThePostAndUnbookmarksIt() throws Exception {
        server.addPost("bob@example.com", "Worth keeping");
        Activity activity = AppStart.launch(context);
        View root = activity.getWindow().getDecorView();
        // The first view with that id in the tree, on the only post's card.
        android.widget.CheckBox box = (android.widget.CheckBox) root.findViewById(
                activity.getResources().getIdentifier("select_check_box", "id", context.getPackageName()));
        assertNotNull(AppHost.visibleTexts(root).toString(), box);
        assertFalse(box.isChecked());
        AppStart.assertReadable(root, "Worth keeping", "Bookmark");

        // Each click flips the box and changes the server's list: first on, then off.
        box.performClick();
        AppStart.settle();
        assertTrue(call("GET", "/api/v2/account/bookmarks", null).contains("Worth keeping"));
        assertTrue(box.isChecked());

        box.performClick();
        AppStart.settle();
        assertFalse(call("GET", "/api/v2/account/bookmarks", null).contains("Worth keeping"));
        assertFalse(box.isChecked());
    }

    private Fragment profileTab() throws Exception {
        Activity activity = AppStart.launch(context);
        BottomNavigationView navigation = activity.findViewById(
                activity.getResources().getIdentifier("nav_view", "id", activity.getPackageName()));
        // Selects the third item of the bottom navigation.
        navigation.setSelectedItemId(navigation.getMenu().getItem(2).getItemId());
        AppStart.settle();
        // Each tab's host fragment is tagged bottomNavigation# plus its item id, for example
        // bottomNavigation#42 for an item id of 42; its child manager's primary navigation
        // fragment is the screen shown.
        Fragment host = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("bottomNavigation#" + navigation.getSelectedItemId());
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private String call(String method, String path, String json) throws Exception {
        // The path's leading slash is dropped, so /api/v2/account/bookmarks joins the base URL as
        // base + api/v2/account/bookmarks.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path.substring(1)))
                .header("Content-Type", "application/json")
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        ann.toHeaders().forEach(request::header);
        // The body is returned without checking the status.
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    private static View findText(View view, String text) {
        // Matches visible text views whose text starts with the given text; the search is
        // depth-first, the first match wins, and null means none.
        if (view instanceof android.widget.TextView && view.isShown()
                && ((android.widget.TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

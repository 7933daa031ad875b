/*
 * Walks an article from app launch to its page, comments and likes against the local API server.
 * @Before starts the server, signs ann in and turns on threaded comments. Each test first calls
 * addSundayNotes to store a Library folder holding the Sunday notes article and a Files menu entry
 * pointing at it, then openSundayNotes to launch the app and click through to the article. Screens
 * are checked through resource ids looked up by name, and the article page is fetched again over
 * HTTP from the web view's last load. What the server stored is read back with a fresh login
 * token.
 */
package uk.co.valroro.feature.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.valroro.feature.folder.FolderJobsTest.click;
import static uk.co.valroro.feature.folder.FolderJobsTest.currentScreen;
import static uk.co.valroro.feature.folder.FolderJobsTest.texts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.AppConfig;
import stub.api.ApiServer;
import uk.co.valroro.feature.article.ui.ArticleFragment;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;
import uk.co.valroro.lib.auth.AuthenticationToken;

/** An article from the start: the menu's files entry, the folder's article, its page and its comments. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {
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
        // Set before any test launches the app, so every screen opened runs with the flag on.
        server.config().setFlag("threaded_comments_enabled", true);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aFoldersArticleShowsItsPageAndTakesAComment() throws Exception {
        // Called first so the navigation is in the server's config when openSundayNotes launches
        // the app.
        String id = addSundayNotes();
        FragmentActivity activity = openSundayNotes();

        Fragment article = currentScreen(activity);
        assertTrue(String.valueOf(article), article instanceof ArticleFragment);
        View screen = article.requireView();
        assertEquals("Sunday notes", ((Toolbar) screen.findViewById(id("toolbar"))).getTitle().toString());
        // With no comments yet this reads No comments; after one is added below it reads 1
        // comment.
        assertEquals("No comments", ((TextView) screen.findViewById(id("title_text"))).getText().toString());
        AppStart.assertReadable(screen, "Sunday notes", "No comments");
        // The web view was given the article's page; read it as the device's web engine would.
        WebView web = find(screen, WebView.class);
        // The shadow gives the URL and extra headers of the last load, and the page is fetched
        // again with both.
        String page = read(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastAdditionalHttpHeaders());
        // The failure message holds the URL followed by the fetched page.
        assertTrue(shadowOf(web).getLastLoadedUrl() + page, page.contains("<h1>Sunday notes</h1>") && page.contains("Bring a friend along."));

        // Clicking header_layout opens the comments screen, which is checked next as the current
        // fragment.
        screen.findViewById(id("header_layout")).performClick();
        AppStart.settle();
        Fragment comments = currentScreen(activity);
        assertTrue(String.valueOf(comments), comments instanceof ArticleCommentsFragment);
        ((TextView) comments.requireView().findViewById(id("comment_input"))).setText("Thanks for these");
        comments.requireView().findViewById(id("send_button")).performClick();
        AppStart.settle();

        assertTrue(texts(comments.requireView()).contains("Thanks for these"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Thanks for these");
        // A separate login gives a token for reading the server directly, apart from the app's own
        // session.
        AuthenticationToken token = AppStart.login(server, "ann@example.com", "secret");
        String stored = read(server.baseUrl() + "api/v1/files/" + id + "/comments", token.toHeaders());
        assertTrue(stored, stored.contains("\"content\":\"Thanks for these\""));

        // Back on the article, which counts the comment.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppStart.settle();
        View back = currentScreen(activity).requireView();
        // One added comment gives the singular label.
        assertEquals("1 comment", ((TextView) back.findViewById(id("title_text"))).getText().toString());
    }

    @Test
    public void anArticleLikedByAnotherShowsItsLikesAndTakesALike() throws Exception {
        server.addAccount("bob@example.com", "secret", "Bob");
        String id = addSundayNotes();
        String likeUrl = server.baseUrl() + "api/v1/files/" + id + "/like";
        // Bob's like goes in before the app is opened, so it is already in the first load; send
        // fails the test here unless the status is below 300.
        send("POST", likeUrl, AppStart.login(server, "bob@example.com", "secret").toHeaders());
        FragmentActivity activity = openSundayNotes();

        // Bob's like is counted, and Ann has not liked it.
        View screen = currentScreen(activity).requireView();
        assertEquals("1", ((TextView) screen.findViewById(id("author_text"))).getText().toString());
        assertFalse(screen.findViewById(id("icon_image")).isSelected());

        // Clicking actions_layout likes the article, and the same views update in place from 1 to
        // 2 with the icon selected.
        screen.findViewById(id("actions_layout")).performClick();
        AppStart.settle();
        assertEquals("2", ((TextView) screen.findViewById(id("author_text"))).getText().toString());
        assertTrue(screen.findViewById(id("icon_image")).isSelected());
        // The server holds both likes.
        AuthenticationToken ann = AppStart.login(server, "ann@example.com", "secret");
        // Read from the v2 asset endpoint, whose JSON carries likes_count.
        String asset = read(server.baseUrl() + "api/v2/articles/" + id + "/asset", ann.toHeaders());
        assertTrue(asset, asset.contains("\"likes_count\":2"));
    }

    /** A folder, Library, holding the article Sunday notes, behind the menu's Files entry; returns the article's id. */
    private String addSundayNotes() throws Exception {
        String root = server.addFolder(null, "Library", "list", null);
        String id = server.addFile(root, "Sunday notes", "Article", "Bring a friend along.".getBytes());
        // The Files entry carries the folder's id, and it sits after an Events entry in the
        // navigation list.
        AppConfig.NavItem files = new AppConfig.NavItem("archive", "Files");
        files.folderId = root;
        server.config().setNavigation(List.of(new AppConfig.NavItem("events", "Events"), files));
        return id;
    }

    /** From the start: the menu tab, Files, then Sunday notes. */
    private FragmentActivity openSundayNotes() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppStart.launch(context);
        BottomNavigationView navigation = activity.findViewById(id("nav_view"));
        // Selecting m_menu_menu opens the tab where the Files entry is listed.
        navigation.setSelectedItemId(id("m_menu_menu"));
        AppStart.settle();
        // Clicks by visible text: first Files, then Sunday notes in the folder listing.
        click(activity, "Files");
        click(activity, "Sunday notes");
        return activity;
    }

    private int id(String name) {
        // Looks up a view id by its resource name in the app's package; getIdentifier returns 0
        // when no such id exists.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private static String read(String url, Map<String, String> headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url));
        headers.forEach(request::header);
        // Unlike send, the status is not checked, and the body is returned whatever the response.
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    private static void send(String method, String url, Map<String, String> headers) throws Exception {
        // Sends {} as the body with the given method.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).method(method, HttpRequest.BodyPublishers.ofString("{}"));
        headers.forEach(request::header);
        request.header("Content-Type", "application/json");
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        assertTrue(response.statusCode() + response.body(), response.statusCode() < 300);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first: the view itself is tested first, then each child in order; null when
        // nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // Leaf views fail the ViewGroup check on the first round and skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

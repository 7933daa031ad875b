package uk.co.valroro.feature.post;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import dagger.hilt.EntryPoints;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;
import stub.api.S3StandIn;
import uk.co.valroro.feature.folder.FolderJobsTest;
import uk.co.valroro.feature.group.ui.SelectGroupActivity;
import uk.co.valroro.feature.home.ui.RefreshStartupInfo;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppHost;
import uk.co.valroro.host.AppStart;
import uk.co.valroro.feature.upload.FileUploadJobsTest;

/** Writing to the feeds from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {
    static {
        // Runs once when the class is loaded, so AndroidKeyStoreStandIn is installed before any
        // @Before method signs in.
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    /**
     * Both fields are set afresh in startServer, so each test works against its own server, which
     * stopServer stops.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        // Signs in before any test launches the app; tests then add ann to groups and posts by
        // this same address.
        AppStart.signIn(context, server, "ann@example.com", "secret");
    }

    @After
    public void stopServer() {
        // Runs after a failed test too, as JUnit calls @After methods whatever the outcome, so no
        // server outlives its test.
        server.stop();
    }

    @Test
    public void theHomeButtonPicksAGroupThenPostsTheTextToItsWall() throws Exception {
        String walkers = server.addGroup("Walkers", "We walk", false);
        server.addGroupMember(walkers, "ann@example.com", false);

        Activity main = AppStart.launch(context);
        // Called before openNewPost, as in each test here that opens the new post screen.
        resumeProcess();
        // Tab 4 holds the menu; opening All posts there first leaves that feed open, so the check
        // after posting can see the new post reach it.
        openFromMenu(FeedTest.showTab(main, 4), "All posts");
        // The new post is started from tab 0, not from the All posts feed opened just before.
        View screen = openNewPost(main);
        assertTrue(AppHost.visibleTexts(screen).contains("Walkers"));
        EditText body = screen.findViewById(id("bodyInput"));
        body.setText("Out on the hills today");
        AppStart.settle();
        AppStart.assertReadable(screen, "Walkers", "Out on the hills today");
        Toolbar toolbar = screen.findViewById(id("toolbar"));
        // Triggers the menu_post item as a tap on the toolbar's post action would.
        toolbar.getMenu().performIdentifierAction(id("menu_post"), 0);
        AppStart.settle();
        // The group holds exactly one post on the server, with the typed text unchanged.
        assertEquals(List.of("Out on the hills today"), server.postTexts(walkers));
        // All posts, open on the menu's tab, takes the new post's event and reloads.
        List<String> all = AppHost.visibleTexts(FeedTest.showTab(main, 4).requireView());
        // Passing the list as the message shows every visible text when the check fails.
        assertTrue(all.toString(), all.contains("Out on the hills today"));
        AppStart.assertReadable(main.getWindow().getDecorView(), "Out on the hills today");
    }

    @Test
    public void aLinkInANewPostShowsThePagesPreviewAndThePostKeepsTheLink() throws Exception {
        String walkers = server.addGroup("Walkers", "We walk", false);
        server.addGroupMember(walkers, "ann@example.com", false);
        // The og:title holds an HTML entity, so the preview is expected to show it decoded as "The
        // Hills & Dales"; the og:image is a relative path, which the last assertion expects made
        // absolute.
        String page = server.links().addPage("hills", "<html><head><title>Hills</title>"
                + "<meta property=\"og:title\" content=\"The Hills &amp; Dales\">"
                + "<meta name=\"description\" content=\"Walks for all\">"
                + "<meta property=\"og:image\" content=\"/pages/hills.png\"></head><body>Hills</body></html>");

        Activity main = AppStart.launch(context);
        resumeProcess();
        View screen = openNewPost(main);
        EditText body = screen.findViewById(id("bodyInput"));
        // The URL comes after another word, and the post text saved on the server keeps the whole
        // body verbatim.
        body.setText("Read " + page);
        AppStart.settle();

        View preview = screen.findViewById(id("linkPreview"));
        List<String> texts = AppHost.visibleTexts(preview);
        assertTrue(texts.toString(), texts.contains("The Hills & Dales") && texts.contains("127.0.0.1"));
        ((Toolbar) screen.findViewById(id("toolbar"))).getMenu().performIdentifierAction(id("menu_post"), 0);
        AppStart.settle();
        assertEquals(List.of("Read " + page), server.postTexts(walkers));
        JsonObject link = server.postLinks(walkers).get(0);
        // The stored link keeps the URL as given; og:description comes from the page's plain
        // description tag, as the page has no og:description; og:image "/pages/hills.png" resolved
        // against baseUrl gives baseUrl + "pages/hills.png".
        assertEquals(page, link.get("canonical_url").getAsString());
        JsonObject og = link.getAsJsonObject("og_metadata");
        assertEquals("Walks for all", og.get("og:description").getAsString());
        assertEquals(server.baseUrl() + "pages/hills.png", og.get("og:image").getAsString());
    }

    @Test
    public void aPhotoPickedForANewPostIsPutInTheStorageAndThePostKeepsIt() throws Exception {
        // The storage runs for this test only; the finally block stops it even when an assertion
        // fails.
        S3StandIn storage = S3StandIn.start();
        try {
            String walkers = server.addGroup("Walkers", "We walk", false);
            server.addGroupMember(walkers, "ann@example.com", false);

            Activity main = AppStart.launch(context);
            resumeProcess();
            View screen = openNewPost(main);
            ((EditText) screen.findViewById(id("bodyInput"))).setText("Our view");
            // attachVideoButton opens a dialog whose "Photos from gallery" entry leads to the
            // gallery request that answerGallery then replies to.
            screen.findViewById(id("attachVideoButton")).performClick();
            AppStart.settle();
            FolderJobsTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Photos from gallery");
            // An 8 by 6 PNG; the same bytes are compared later with what the storage received.
            byte[] png = FileUploadJobsTest.png(8, 6);
            FileUploadJobsTest.answerGallery(main, "view.png", png);
            AppStart.settle();
            // One item in mediaList confirms the picked photo is attached before posting.
            assertEquals(1, ((RecyclerView) screen.findViewById(id("mediaList"))).getAdapter().getItemCount());
            ((Toolbar) screen.findViewById(id("toolbar"))).getMenu().performIdentifierAction(id("menu_post"), 0);
            AppStart.settle();

            List<S3StandIn.StoredObject> stored = storage.objects();
            assertEquals(1, stored.size());
            assertArrayEquals(png, stored.get(0).content);
            assertEquals(List.of("Our view"), server.postTexts(walkers));
            // The post's image list holds the stored object's URL, which ties the uploaded bytes
            // to the post.
            assertEquals(List.of(stored.get(0).url()), server.postImages(walkers));
        } finally {
            storage.stop();
        }
    }

    /** From the home tab's new post button through the group picker's first group; returns the new post screen. */
    private View openNewPost(Activity main) throws InterruptedException {
        return openNewPost(main, FeedTest.showTab(main, 0));
    }

    /** The same from the feed's new post button. */
    private View openNewPost(Activity main, Fragment home) throws InterruptedException {
        // Kept from home before navigating, so the new post screen can be read afterwards as this
        // manager's primary navigation fragment.
        FragmentManager tab = home.getParentFragmentManager();
        home.requireView().findViewById(id("floating_action_button")).performClick();
        AppStart.settle();
        // Robolectric records the started intent instead of running the picker, so the test builds
        // SelectGroupActivity from that intent itself.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(picker);
        // setup takes the activity through create, start, resume and visible before its list is
        // read.
        Activity select = Robolectric.buildActivity(SelectGroupActivity.class, picker.intent).setup().get();
        AppStart.settle();
        RecyclerView groups = select.findViewById(id("j3"));
        AppStart.assertReadable(select.getWindow().getDecorView(), "Walkers");
        // Clicks the first group row, which sets the picker's result code and intent.
        groups.getChildAt(0).performClick();
        // Hands the picker's result to main as if the picker had finished, which opens the new
        // post screen for the picked group.
        shadowOf(main).receiveResult(picker.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppStart.settle();
        // Returns the view of whichever fragment is primary once the result is handled, expected
        // to be the new post screen.
        return tab.getPrimaryNavigationFragment().requireView();
    }

    @Test
    public void theCardMenuEditsThePostThenDeletesIt() throws Exception {
        server.addPost("ann@example.com", "First draft");

        Activity main = AppStart.launch(context);
        // Tab 2's feed lists ann's own posts in user_recycler_view, so its first card is the
        // seeded post.
        Fragment profile = FeedTest.showTab(main, 2);
        FragmentManager tab = profile.getParentFragmentManager();
        chooseFromCardMenu(FeedTest.list(profile, "user_recycler_view"), "Edit post");
        View screen = tab.getPrimaryNavigationFragment().requireView();
        EditText body = screen.findViewById(id("bodyInput"));
        assertEquals("First draft", body.getText().toString());
        AppStart.assertReadable(screen, "First draft");
        body.setText("Second draft");
        AppStart.settle();
        ((Toolbar) screen.findViewById(id("toolbar"))).getMenu().performIdentifierAction(id("menu_save"), 0);
        AppStart.settle();

        assertEquals(List.of("Second draft"), server.postTexts(null));
        // Read again from the tab's current primary fragment after saving, rather than from the
        // earlier profile reference.
        RecyclerView list = FeedTest.list(tab.getPrimaryNavigationFragment(), "user_recycler_view");
        AppStart.settle();
        // An edited post is shown with " (Edited)" after its text.
        assertTrue(AppHost.visibleTexts(list).toString(), AppHost.visibleTexts(list).contains("Second draft (Edited)"));

        chooseFromCardMenu(list, "Delete post");
        AppStart.settle();
        // After deletion the server has no posts and the same list no longer shows the card.
        assertEquals(List.of(), server.postTexts(null));
        assertFalse(AppHost.visibleTexts(list).contains("Second draft (Edited)"));
    }

    @Test
    public void theCardsGroupNameOpensTheGroupFeedWhereItsAdminPinsAPostAndOpensTheScheduledPosts() throws Exception {
        server.addAccount("bob@example.com", "secret", "Bob");
        String walkers = server.addGroup("Walkers", "We walk", false);
        server.addGroupMember(walkers, "ann@example.com", true);
        // A post of bob's outside the group, used to check that the group feed leaves it out.
        server.addPost("bob@example.com", "Not in the group");
        // Only this post's id is kept, to read its pinned state on the server later.
        long post = server.addPost("bob@example.com", walkers, "Up the hill");
        server.addScheduledPost("ann@example.com", walkers, "Down the hill", "2030-01-01T09:00:00Z");

        Activity main = AppStart.launch(context);
        Fragment home = FeedTest.showTab(main, 0);
        FragmentManager tab = home.getParentFragmentManager();
        RecyclerView feed = FeedTest.list(home, "recycler_view");
        // Scrolls to the last item so the card whose tag_text is tapped has been laid out.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        AppStart.settle();
        FeedTest.cardView(feed, "tag_text").performClick();
        AppStart.settle();
        AppStart.assertReadable(main.getWindow().getDecorView(), "Public", "Walkers", "Scheduled posts");

        RecyclerView group = FeedTest.list(tab.getPrimaryNavigationFragment(), "recycler_view");
        group.scrollToPosition(group.getAdapter().getItemCount() - 1);
        AppStart.settle();
        List<String> texts = AppHost.visibleTexts(group);
        assertTrue(texts.toString(), texts.contains("Up the hill"));
        assertFalse(texts.contains("Not in the group"));
        chooseFromCardMenu(group, "Pin post");
        // The pin choice is a DialogFragment tagged toggle_pin in the tab's manager; tapping its
        // "24 hours" option sets the pin.
        DialogFragment days = (DialogFragment) tab.findFragmentByTag("toggle_pin");
        findText(days.requireDialog().getWindow().getDecorView(), "24 hours").performClick();
        AppStart.settle();
        assertTrue(server.isPinned(post));

        // The button sits under the group's header.
        group.scrollToPosition(1);
        AppStart.settle();
        FeedTest.cardView(group, "scheduled_posts_button").performClick();
        AppStart.settle();
        // The scheduled posts screen shows the scheduled post and not the published one.
        texts = AppHost.visibleTexts(tab.getPrimaryNavigationFragment().requireView());
        assertTrue(texts.toString(), texts.contains("Down the hill"));
        assertFalse(texts.contains("Up the hill"));
        AppStart.assertReadable(main.getWindow().getDecorView(), "Down the hill");
    }

    @Test
    public void theMenusGroupStoriesPageThroughTheGroupsPostsAndItsAllPostsListsEveryPostAndPostsToAGroup() throws Exception {
        server.addAccount("bob@example.com", "secret", "Bob");
        String walkers = server.addGroup("Walkers", "We walk", false);
        server.addGroupMember(walkers, "ann@example.com", false);
        server.addPost("bob@example.com", walkers, "Up the hill");
        server.addPost("bob@example.com", "Not in the group");

        Activity main = AppStart.launch(context);
        Fragment menu = FeedTest.showTab(main, 4);
        FragmentManager tab = menu.getParentFragmentManager();
        List<String> texts = openFromMenu(menu, "Group stories");
        assertTrue(texts.toString(), texts.contains("Up the hill"));
        AppStart.assertReadable(main.getWindow().getDecorView(), "Up the hill");
        assertFalse(texts.contains("Not in the group"));

        // After popping, the menu is read back from the tab's primary navigation fragment instead
        // of the earlier reference.
        NavHostFragment.findNavController(menu).popBackStack();
        AppStart.settle();
        texts = openFromMenu(tab.getPrimaryNavigationFragment(), "All posts");
        assertTrue(texts.toString(), texts.contains("Up the hill") && texts.contains("Not in the group"));

        // Its new post button posts to the picked group, then shows that group with the new post.
        resumeProcess();
        // The same picker flow, started from the All posts feed's own floating button.
        View screen = openNewPost(main, tab.getPrimaryNavigationFragment());
        ((EditText) screen.findViewById(id("bodyInput"))).setText("Out on the hills");
        AppStart.settle();
        ((Toolbar) screen.findViewById(id("toolbar"))).getMenu().performIdentifierAction(id("menu_post"), 0);
        AppStart.settle();
        screen = tab.getPrimaryNavigationFragment().requireView();
        texts = AppHost.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Out on the hills"));
        AppStart.assertReadable(screen, "Out on the hills");
        // The new post is shown although no GET /api/v2/posts/<group id> request was sent.
        assertFalse(server.requests().contains("GET /api/v2/posts/" + walkers));
    }

    /** Taps the menu's row of the title; returns the texts of the screen that it opens. */
    private static List<String> openFromMenu(Fragment menu, String title) throws InterruptedException {
        FragmentManager tab = menu.getParentFragmentManager();
        View row = findText(menu.requireView(), title);
        // Climbs from the matched label to the row that is the RecyclerView's direct child, as the
        // row takes the click; if the title is not shown, findText returns null and getParent
        // throws.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppStart.settle();
        return AppHost.visibleTexts(tab.getPrimaryNavigationFragment().requireView());
    }

    /** Opens the menu of the list's first post card and picks the entry of the text. */
    static void chooseFromCardMenu(RecyclerView list, String entry) throws InterruptedException {
        FeedTest.cardView(list, "more_button").performClick();
        AppStart.settle();
        // The popup is the last PopupWindow recorded on the application's shadow, the one the
        // more_button opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        View item = findText(popup.getContentView(), entry);
        assertNotNull(entry + " in " + AppHost.visibleTexts(popup.getContentView()), item);
        ((View) item.getParent()).performClick();
        AppStart.settle();
    }

    /** The shown text view of the text under the view, or null. */
    static View findText(View view, String text) {
        // Depth first, in child order, returning the first match; isShown also requires every
        // ancestor to be visible, so nothing under a hidden group matches, although it is still
        // walked.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // The instanceof test is in the loop condition, so a view with no children skips the loop
        // and the method returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The app's process comes to the front: Robolectric starts no ProcessLifecycleOwner, so its
     * observer, which loads the account that the e-mail check reads, is called as the app's would be.
     */
    private void resumeProcess() throws InterruptedException {
        // Gets the observer through a Hilt entry point and sends it ON_RESUME with the process
        // owner, then settles before the caller goes on.
        EntryPoints.get(context, RefreshStartupInfo.Dependencies.class).refreshStartupInfo()
                .onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_RESUME);
        AppStart.settle();
    }

    private int id(String name) {
        // Looks up an id resource by name in the app's package; getIdentifier returns 0 when no
        // such id exists.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}

/*
 * Drives a post's comment screen from the home feed card against the local API server. @Before
 * starts the server, signs ann in, turns on threaded comments, and adds bob with a post and one
 * comment whose ids serve the path checks. openComments launches the app, stores the activity in a
 * field and opens the comments, and the back, GIF and photo tests use that field afterwards. Views
 * are found by resource entry name or by text prefix among shown views only, and rows by climbing
 * to the list's direct child. Results are confirmed both on screen and by reading the server's
 * comment or reply lists as ann.
 */
package uk.co.valroro.feature.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;
import stub.api.GifSearchStandIn;
import stub.api.S3StandIn;
import uk.co.valroro.feature.folder.FolderJobsTest;
import uk.co.valroro.feature.upload.FileUploadJobsTest;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;
import uk.co.valroro.lib.auth.AuthenticationToken;

/** A post's comments, reached from the home feed's card: list, add, reply, edit, delete, like, a sticker, a GIF, a photo. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentsTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;
    private long postId;
    private long bobCommentId;
    /**
     * Set by openComments; null until a test calls it.
     */
    private Activity activity;

    @Before
    public void start() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        AppStart.signIn(context, server, "ann@example.com", "secret");
        server.config().setFlag("threaded_comments_enabled", true);
        server.addAccount("bob@example.com", "pw", "bob");
        postId = server.addPost("bob@example.com", "Hello from Bob");
        // Every test starts with this one comment from bob in the list.
        bobCommentId = server.addComment("bob@example.com", postId, "First comment");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theCardOpensThePostsCommentsAndANewCommentIsAddedToThem() throws Exception {
        View screen = openComments();
        assertNotNull(findText(screen, "First comment"));

        send(screen, "Nice post");
        // Scrolled so the newest row is laid out, since find and findText skip views that are not
        // shown.
        scrollToEnd(screen, "details_recycler_view");

        assertTrue(serverRead("/api/v1/posts/" + postId + "/comments").contains("\"content\":\"Nice post\""));
        assertNotNull(findText(screen, "Nice post"));
        assertEquals("", ((TextView) find(screen, "comment_input")).getText().toString());
        AppStart.assertReadable(screen, "Hello from Bob", "First comment", "Nice post");
    }

    @Test
    public void replyIsSentToTheCommentItAnswers() throws Exception {
        View screen = openComments();

        View row = rowOf(screen, "First comment");
        // footer_text on the row starts a reply to that comment.
        find(row, "footer_text").performClick();
        AppStart.settle();
        AppStart.assertReadable(screen, "Replying to", "First comment");
        send(screen, "Thanks Bob");

        // Read back from the replies endpoint of bob's comment.
        assertTrue(serverRead("/api/v1/comments/" + bobCommentId + "/replies").contains("\"content\":\"Thanks Bob\""));
        scrollToEnd(screen, "details_recycler_view");
        AppStart.assertReadable(screen, "Thanks Bob");
    }

    @Test
    public void aReplyStoppedWithItsButtonIsSentAsANewComment() throws Exception {
        View screen = openComments();

        find(rowOf(screen, "First comment"), "footer_text").performClick();
        AppStart.settle();
        // Leaves reply mode before sending, so the text should land in the post's list; the checks
        // below read both lists.
        find(screen, "stop_reply_button").performClick();
        AppStart.settle();
        send(screen, "Just a comment");

        assertTrue(serverRead("/api/v1/posts/" + postId + "/comments").contains("\"content\":\"Just a comment\""));
        assertFalse(serverRead("/api/v1/comments/" + bobCommentId + "/replies").contains("Just a comment"));
    }

    @Test
    public void ownCommentIsEditedAndThenDeletedFromItsMenu() throws Exception {
        // Ann's own comment, added before opening so it is in the first load, and its menu offers
        // edit and delete.
        server.addComment("ann@example.com", postId, "Typo commnet");
        View screen = openComments();

        // Ann's comment is the last row, so the list is scrolled before the row is searched for.
        scrollToEnd(screen, "details_recycler_view");
        chooseFromMenu(rowOf(screen, "Typo commnet"), "Edit comment");
        scrollToEnd(screen, "details_recycler_view");
        AppStart.assertReadable(screen, "Typo commnet");
        TextView input = (TextView) find(screen, "comment_input");
        // Choosing edit loads the comment's text into the input, and save_button submits the
        // change.
        assertEquals("Typo commnet", input.getText().toString());
        input.setText("Fixed comment");
        find(screen, "save_button").performClick();
        AppStart.settle();
        assertNotNull(findText(screen, "Fixed comment"));
        assertTrue(serverRead("/api/v1/posts/" + postId + "/comments").contains("\"content\":\"Fixed comment\""));

        // Deleting removes this row while bob's comment stays.
        chooseFromMenu(rowOf(screen, "Fixed comment"), "Delete comment");
        assertNotNull(findText(screen, "First comment"));
        assertTrue(findText(screen, "Fixed comment") == null);
        assertFalse(serverRead("/api/v1/posts/" + postId + "/comments").contains("Fixed comment"));
    }

    @Test
    public void likeOnACommentIsSentAndCounted() throws Exception {
        View screen = openComments();

        // Clicking the row's media_container likes the comment, and body_text then shows the count
        // 1.
        find(rowOf(screen, "First comment"), "media_container").performClick();
        AppStart.settle();

        assertTrue(serverRead("/api/v1/posts/" + postId + "/comments").contains("\"liked\":true"));
        assertEquals("1", ((TextView) find(rowOf(screen, "First comment"), "body_text")).getText().toString());
    }

    @Test
    public void aMentionTypedInTheCommentIsCompletedFromTheServersMembersAndSent() throws Exception {
        // carol's name does not start with bo, so she must be left out of the suggestions.
        server.addAccount("carol@example.com", "pw", "carol");
        View screen = openComments();

        TextView input = (TextView) find(screen, "comment_input");
        // Appended as typed text ending in @bo, which brings up the suggestion list
        // recyclerViewId.
        input.append("Hi @bo");
        AppStart.settle();
        View suggestions = find(screen, "recyclerViewId");
        View suggestion = findText(suggestions, "bob");
        assertNotNull(suggestion);
        assertTrue(findText(suggestions, "carol") == null);
        // Clicks the suggestion's row, not its text view.
        rowOf(suggestion).performClick();
        AppStart.settle();
        // The partial @bo becomes @bob followed by a space.
        assertEquals("Hi @bob ", input.getText().toString());
        find(screen, "send_button").performClick();
        AppStart.settle();

        assertTrue(server.requests().contains("GET /api/v2/users/mentionables"));
        // The match stops before the closing quote, so the content passes with or without the
        // trailing space.
        assertTrue(serverRead("/api/v1/posts/" + postId + "/comments").contains("\"content\":\"Hi @bob"));
    }

    @Test
    public void aStickerPickedFromThePanelIsSentAsAComment() throws Exception {
        server.config().setFlag("sticker_packs_enabled", true);
        View screen = openComments();

        find(screen, "sticker_button").performClick();
        AppStart.settle();
        // The sticker's image view; clicking its parent, the cell, sends the sticker.
        View sticker = find(screen, "widget_sticker_image");
        assertNotNull(sticker);
        ((View) sticker.getParent()).performClick();
        AppStart.settle();

        assertTrue(serverRead("/api/v1/posts/" + postId + "/comments").contains("stickers/smile.png"));
        // Sending also closes the panel, so sticker_page is no longer shown.
        assertTrue(find(screen, "sticker_page") == null);
    }

    @Test
    public void backClosesTheStickerPanelAndThenAsksBeforeDroppingTheTypedComment() throws Exception {
        server.config().setFlag("sticker_packs_enabled", true);
        View screen = openComments();
        TextView input = (TextView) find(screen, "comment_input");
        input.setText("Half written");

        find(screen, "sticker_button").performClick();
        AppStart.settle();
        assertNotNull(find(screen, "sticker_page"));
        ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        AppStart.settle();
        // The first back press only closes the panel and deselects its button.
        assertTrue(find(screen, "sticker_page") == null);
        assertFalse(find(screen, "sticker_button").isSelected());

        ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        AppStart.settle();
        // The second back press asks through a dialog, and the typed text stays in the input.
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Discard comment?"));
        assertEquals("Half written", ((TextView) find(screen, "comment_input")).getText().toString());
    }

    @Test
    public void aGifFoundInThePickerIsSentWithTheComment() throws Exception {
        // Started before opening; it serves the picker's searches and is stopped after the send.
        GifSearchStandIn gifs = GifSearchStandIn.start();
        View screen = openComments();
        Activity main = activity;

        find(screen, "comment_input").requestFocus();
        find(screen, "gif_button").performClick();
        AppStart.settle();
        // The GIF button starts the picker for a result, and its intent is kept to route the
        // picker's answer back to main.
        Intent pickerIntent = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(
                Class.forName(pickerIntent.getComponent().getClassName()).asSubclass(Activity.class), pickerIntent).setup().get();
        AppStart.settle();
        RecyclerView results = (RecyclerView) find(picker.getWindow().getDecorView(), "gifResultsList");
        // The failure message lists the requests the GIF server received.
        assertEquals(gifs.requests().toString(), 9, results.getAdapter().getItemCount());

        ((TextView) find(picker.getWindow().getDecorView(), "gifSearchInput")).setText("happy");
        find(picker.getWindow().getDecorView(), "gifSearchButton").performClick();
        AppStart.settle();
        assertEquals(2, results.getAdapter().getItemCount());
        // The search is sent with a limit of 100 from offset 0, with the typed query.
        assertTrue(gifs.requests().toString(), gifs.requests().contains("GET /v1/gifs/search?limit=100&offset=0&api_key=&q=happy"));
        // Clicking a result makes the picker start a detail screen for a result.
        results.getChildAt(0).performClick();
        Intent detailIntent = Shadows.shadowOf(picker).getNextStartedActivityForResult().intent;
        Activity detail = Robolectric.buildActivity(
                Class.forName(detailIntent.getComponent().getClassName()).asSubclass(Activity.class), detailIntent).setup().get();
        find(detail.getWindow().getDecorView(), "gifSendButton").performClick();
        // Results travel back in order: detail to picker, which then finishes, then picker to
        // main.
        Shadows.shadowOf(picker).receiveResult(detailIntent, Shadows.shadowOf(detail).getResultCode(), Shadows.shadowOf(detail).getResultIntent());
        assertTrue(picker.isFinishing());
        Shadows.shadowOf(main).receiveResult(pickerIntent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        AppStart.settle();

        send(screen, "Dancing");
        gifs.stop();
        String comments = serverRead("/api/v1/posts/" + postId + "/comments");
        // Both the comment text and the chosen GIF's id, happy-dance, are stored.
        assertTrue(comments, comments.contains("\"content\":\"Dancing\"") && comments.contains("\"id\":\"happy-dance\""));
    }

    @Test
    public void aPhotoPickedFromTheGalleryIsUploadedAndShownWithTheComment() throws Exception {
        // Started outside the try, so the finally block has a server to stop even when an
        // assertion fails.
        S3StandIn storage = S3StandIn.start();
        try {
            View screen = openComments();
            find(screen, "comment_input").requestFocus();
            find(screen, "media_button").performClick();
            AppStart.settle();
            // The media button's dialog entry leads to the gallery, which is answered with a small
            // PNG named view.png.
            FolderJobsTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Photos from gallery");
            FileUploadJobsTest.answerGallery(activity, "view.png", FileUploadJobsTest.png(4, 3));
            AppStart.settle();
            send(screen, "The view");
            // The input is emptied once the server took the comment.
            for (int i = 0; i < 40 && ((TextView) find(screen, "comment_input")).length() > 0; i++) {
                // Up to 40 rounds, about four seconds in all, while the upload and send finish.
                Thread.sleep(100);
                AppStart.settle();
            }

            // The photo went to the storage, the server keeps it with the comment, and the list shows it.
            assertEquals(1, storage.objects().size());
            String url = storage.objects().get(0).url();
            String comments = serverRead("/api/v1/posts/" + postId + "/comments");
            // The server keeps the stored object's URL as the comment's base_url.
            assertTrue(comments, comments.contains("\"base_url\":\"" + url + "\""));
            scrollToEnd(screen, "details_recycler_view");
            // The row's image (the binding's commentContentImageContainer) opens the stored photo.
            find(rowOf(screen, "The view"), "sticker_badge").performClick();
            // The opened activity gets the stored URL in its imageVersions2 extra.
            assertEquals(url, Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("imageVersions2"));
        } finally {
            storage.stop();
        }
    }

    /** What the server answers ann for the path, read over HTTP as the app would. */
    private String serverRead(String path) throws Exception {
        // A new login on every call gives the token for this read.
        AuthenticationToken token = AppStart.login(server, "ann@example.com", "secret");
        // baseUrl is joined with the path minus its leading slash.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path.substring(1)));
        token.toHeaders().forEach(request::header);
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** From the start: the home feed's card of the post, then its comments button. */
    private View openComments() throws Exception {
        activity = AppStart.launch(context);
        View root = activity.getWindow().getDecorView();
        // The feed is scrolled to its end so the post's card is laid out and its comments_layout
        // can be found.
        scrollToEnd(root, "recycler_view");
        find(root, "comments_layout").performClick();
        AppStart.settle();
        return root;
    }

    /** Scrolls the list to its last row, as a user does to read it. */
    private static void scrollToEnd(View screen, String listId) throws InterruptedException {
        RecyclerView list = (RecyclerView) find(screen, listId);
        // The last index is the item count minus one, so a list of 3 rows scrolls to position 2.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppStart.settle();
    }

    private static void send(View screen, String text) throws InterruptedException {
        ((TextView) find(screen, "comment_input")).setText(text);
        // Shared by most tests: the text is set directly, then send_button is clicked.
        find(screen, "send_button").performClick();
        AppStart.settle();
    }

    private static void chooseFromMenu(View row, String item) throws InterruptedException {
        // The row's avatar_badge opens its menu as a popup window.
        find(row, "avatar_badge").performClick();
        AppStart.settle();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View entry = findText(popup.getContentView(), item);
        // Fails with the item's name as the message when the menu lacks it.
        assertNotNull(item, entry);
        ((View) entry.getParent()).performClick();
        AppStart.settle();
    }

    /** The comment row (the list's child) that shows the text. */
    private static View rowOf(View screen, String text) {
        View view = findText(screen, text);
        assertNotNull(text, view);
        return rowOf(view);
    }

    private static View rowOf(View view) {
        // Stops at the direct child of the nearest RecyclerView ancestor, so the view must sit
        // inside one.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static View find(View view, String idName) {
        // getId() > 0 skips views with no id, whose entry name cannot be looked up; only shown
        // views match, and the first depth-first match wins.
        if (view.getId() > 0 && view.isShown()
                && idName.equals(view.getResources().getResourceEntryName(view.getId()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View findText(View view, String text) {
        // Prefix match, so Typo commnet also matches a longer text that starts with it; the first
        // shown match, depth-first, wins.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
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
}

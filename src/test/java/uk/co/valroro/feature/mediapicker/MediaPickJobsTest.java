/*
 * Tests picking media for a comment, starting from app launch: @Before starts the server, signs
 * ann in and seeds a post by bob. The test opens that post's comments from the feed, focuses the
 * comment input, opens the media picker dialog and chooses photos from the gallery. Robolectric's
 * ShadowActivity yields the started picker intent, and the test feeds a result back carrying a
 * small file in the cache dir, after which the comment must show one attachment. It borrows
 * texts() and click() from FolderJobsTest and finds views across the whole window by resource
 * entry name or by type, not through fragments.
 */
package uk.co.valroro.feature.mediapicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.valroro.feature.folder.FolderJobsTest.click;
import static uk.co.valroro.feature.folder.FolderJobsTest.texts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/** Picking media from the start: a post's comments, the media button, the picker, the gallery's answer. */
@RunWith(RobolectricTestRunner.class)
public class MediaPickJobsTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;

    @Before
    public void start() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        // Signing in here, before any launch, means every test starts with ann's session and bob's
        // post already on the server.
        AppStart.signIn(context, server, "ann@example.com", "secret");
        server.addAccount("bob@example.com", "pw", "bob");
        server.addPost("bob@example.com", "Hello from Bob");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aPhotoPickedFromTheGalleryBecomesTheCommentsAttachment() throws Exception {
        Activity activity = AppStart.launch(context);
        View root = activity.getWindow().getDecorView();
        RecyclerView feed = (RecyclerView) find(root, "recycler_view");
        // The seeded post is looked for at the end of the feed, so scrolling there attaches its
        // views before find() searches the window.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        AppStart.settle();
        // find() returns the first shown view with that id in tree order, so with several posts
        // attached the first one's comments open.
        find(root, "comments_layout").performClick();
        AppStart.settle();
        // The media bar shows while the comment is being written.
        assertTrue(find(root, "comment_input").requestFocus());
        AppStart.settle();
        find(root, "media_button").performClick();
        AppStart.settle();

        Dialog picker = ShadowDialog.getLatestDialog();
        // Exact texts in order: an added, removed or reordered choice in the dialog fails this
        // check.
        assertEquals(List.of("Add media", "Take a photo", "Record a video", "Photos from gallery", "Videos from gallery", "Cancel"),
                texts(picker.getWindow().getDecorView()));
        AppStart.assertReadable(picker.getWindow().getDecorView(), "Add media", "Photos from gallery", "Cancel");
        click(picker.getWindow().getDecorView(), "Photos from gallery");
        // Choosing an option must also dismiss the dialog.
        assertFalse(picker.isShowing());
        Intent pick = null;
        // Takes every intent started for a result until none is left and keeps the last one whose
        // action is the photo picker's. For example, with [other, PICK_IMAGES] queued, pick ends
        // as the second; other intents are dropped.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            pick = "android.provider.action.PICK_IMAGES".equals(next.intent.getAction()) ? next.intent : pick;
        }
        assertNotNull(pick);
        // The gallery choice for photos must ask for images only.
        assertEquals("image/*", pick.getType());

        // The gallery answers with a photo of the device's.
        File photo = new File(context.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // Passing the same intent that was started pairs this result with the app's pending
        // request; the picked file is the result's data Uri.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppStart.settle();
        View thumb = find(root, "media_thumb");
        assertNotNull(thumb);
        // Takes the first RecyclerView within the thumbnail's subtree, which must hold exactly one
        // attachment.
        RecyclerView attachments = (RecyclerView) find(thumb, RecyclerView.class);
        assertEquals(1, attachments.getAdapter().getItemCount());
    }

    /**
     * Pre-order search that returns the view itself if it has the type, else the first match among
     * its descendants, or null if none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Package-visible so other tests in the package can use it. Views with no positive id are
     * skipped before the entry name is looked up. isShown() also demands that every ancestor be
     * visible, so hidden copies of an id are passed over and the first shown match in tree order
     * wins.
     */
    static View find(View view, String idName) {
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
}

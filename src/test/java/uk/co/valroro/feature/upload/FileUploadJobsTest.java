package uk.co.valroro.feature.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stub.api.ApiServer;
import stub.api.S3StandIn;
import uk.co.valroro.feature.post.FeedTest;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;
import uk.co.valroro.lib.design.member.MemberAvatarView;

/** Uploading a file from the start: the profile tab's avatar, picked from the gallery, put in the storage. */
@RunWith(RobolectricTestRunner.class)
public class FileUploadJobsTest {
    static {
        // Registers the keystore provider before any test method runs.
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;
    private S3StandIn storage;

    @Before
    public void start() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        // Storage starts after the API server and stops after it in stop.
        storage = S3StandIn.start();
        AppStart.signIn(context, server, "ann@example.com", "secret");
    }

    @After
    public void stop() {
        server.stop();
        storage.stop();
    }

    @Test
    public void aPhotoPickedOnTheProfileIsPutInTheStorageAndBecomesTheAccountsAvatar() throws Exception {
        Activity activity = AppStart.launch(context);
        // Tab 2 is the third tab, the profile.
        Fragment profile = FeedTest.showTab(activity, 2);
        MemberAvatarView avatar = profile.requireView().findViewById(
                context.getResources().getIdentifier("member_avatar_view", "id", context.getPackageName()));
        // The tap should start the picker activity for a result, which answerGallery looks for.
        avatar.performClick();
        AppStart.settle();
        // Width 6 is checked later against the width the server recorded.
        byte[] png = png(6, 4);
        answerGallery(activity, "me.png", png);
        // Polls at most 40 times at 100 ms, about 4 seconds, and stops as soon as the view has an
        // avatar; a timeout is not reported here but fails the checks below.
        for (int i = 0; i < 40 && (avatar.getAvatar() == null || avatar.getAvatar().getAvatar() == null); i++) {
            Thread.sleep(100);
            AppStart.settle();
        }

        List<S3StandIn.StoredObject> stored = storage.objects();
        assertEquals(1, stored.size());
        assertEquals(S3StandIn.BUCKET, stored.get(0).bucket);
        // The key is the failure message, so a wrong prefix or suffix shows the actual key.
        assertTrue(stored.get(0).key, stored.get(0).key.startsWith("uploads/1/") && stored.get(0).key.endsWith("_me.png"));
        assertEquals("image/png", stored.get(0).contentType);
        // The stored content must be byte-for-byte the picked file.
        assertArrayEquals(png, stored.get(0).content);
        JsonObject version = server.account("ann@example.com").getAsJsonObject("avatar")
                .getAsJsonObject("versions").getAsJsonObject("original");
        // The server's original version must point at the same URL as the stored object.
        assertEquals(stored.get(0).url(), version.get("base_url").getAsString());
        assertEquals(6, version.get("width").getAsInt());
        assertEquals(stored.get(0).url(), avatar.getAvatar().getAvatar().getVersions().get("original").getBaseUrl());
    }

    /**
     * The gallery that the app's photo picker opened answers with a photo of the device's, of this
     * name and content, at a content URI of the device's media provider (Gallery, below).
     */
    public static void answerGallery(Activity activity, String name, byte[] content) throws Exception {
        Intent pick = null;
        // Drains every activity started for a result and keeps the last one with the PICK_IMAGES
        // action.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            pick = "android.provider.action.PICK_IMAGES".equals(next.intent.getAction()) ? next.intent : pick;
        }
        assertNotNull(pick);
        // The file name becomes the URI's last segment, which Gallery uses to find the file again.
        File photo = new File(activity.getCacheDir(), name);
        Files.write(photo.toPath(), content);
        // Registers the provider under its authority so the content URI resolves.
        Robolectric.setupContentProvider(Gallery.class, Gallery.AUTHORITY);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + Gallery.AUTHORITY + "/" + name)));
    }

    /** The device's picked photos, as its media provider serves them: name, size, type and content. */
    public static class Gallery extends ContentProvider {
        /**
         * Must match the authority used in the URI that answerGallery returns.
         */
        static final String AUTHORITY = "media.picker.standin";

        private File file(Uri uri) {
            return new File(getContext().getCacheDir(), uri.getLastPathSegment());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the projection and selection, and always returns one row with the display
            // name and the file size.
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {uri.getLastPathSegment(), file(uri).length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only the .png extension gives an image type; every other name is served as
            // application/octet-stream.
            return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "application/octet-stream";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens read-only whatever mode is asked for; a missing file throws
            // FileNotFoundException.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete and update change nothing, returning null or 0.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A small PNG image of the size. */
    public static byte[] png(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Sets one pixel at (1, 1), so width and height must each be at least 2, or setRGB throws.
        image.setRGB(1, 1, 0x3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes the image as PNG bytes with ImageIO.
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}

/*
 * Attaches a device file to a new group post, starting from app launch, and follows it to the
 * storage server and the stored post. @Before starts the API server and an S3StandIn storage
 * server and signs ann in. The test adds a group with ann as a member and opens the composer
 * through the home tab's action button and the group picker. It then answers the document chooser
 * with a content URI served by DeviceDocuments, a nested ContentProvider that maps a document id
 * to a file path. Finally it checks the attachment row, posts, waits for the post, and compares
 * the stored bytes and attachment fields.
 */
package uk.co.valroro.feature.attachment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.valroro.feature.folder.FolderJobsTest.click;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dagger.hilt.EntryPoints;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import uk.co.valroro.feature.group.ui.SelectGroupActivity;
import uk.co.valroro.feature.home.ui.RefreshStartupInfo;
import uk.co.valroro.feature.post.FeedTest;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppHost;
import uk.co.valroro.host.AppStart;

/** A file attached to a new post from the start: its preview in the attachment list, its upload, the post that carries it. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentJobsTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;
    private S3StandIn storage;

    @Before
    public void start() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        storage = S3StandIn.start();
        AppStart.signIn(context, server, "ann@example.com", "secret");
    }

    @After
    public void stop() {
        server.stop();
        storage.stop();
    }

    @Test
    public void aFilePickedForANewPostShowsItsNameAndKindThenIsUploadedAndAttachedToThePost() throws Exception {
        String walkers = server.addGroup("Walkers", "We walk", false);
        // Ann joins before launch, so the group exists for her when the picker lists groups.
        server.addGroupMember(walkers, "ann@example.com", false);
        Activity main = AppStart.launch(context);
        // Calls the startup-info observer directly with ON_RESUME, as the process lifecycle would
        // when the app comes to the foreground, so startup info is fetched without driving that
        // lifecycle.
        EntryPoints.get(context, RefreshStartupInfo.Dependencies.class).refreshStartupInfo()
                .onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_RESUME);
        AppStart.settle();
        Fragment home = FeedTest.showTab(main, 0);
        // Kept because the composer opened next becomes this manager's primary navigation
        // fragment.
        FragmentManager tab = home.getParentFragmentManager();
        home.requireView().findViewById(id("floating_action_button")).performClick();
        AppStart.settle();
        // The action button starts the group picker for a result; its intent is reused to build
        // the picker and to route the answer back.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        Activity select = Robolectric.buildActivity(SelectGroupActivity.class, picker.intent).setup().get();
        AppStart.settle();
        ((RecyclerView) select.findViewById(id("j3"))).getChildAt(0).performClick();
        // Hands the picker's result code and data to the main activity, as the framework would
        // when the picker finishes.
        shadowOf(main).receiveResult(picker.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppStart.settle();
        View screen = tab.getPrimaryNavigationFragment().requireView();

        // The gallery button's "Select files" asks the device's document picker for a file.
        screen.findViewById(id("attachVideoButton")).performClick();
        AppStart.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), "Select files");
        Intent pick = null;
        // Drains every activity started for a result and keeps the last ACTION_CHOOSER one; the
        // loop ends when the queue is empty.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            pick = Intent.ACTION_CHOOSER.equals(next.intent.getAction()) ? next.intent : pick;
        }
        assertNotNull(pick);
        // The chooser wraps the document-opening intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The picker answers with a document of the device's documents provider.
        File notes = new File(context.getExternalFilesDir(null), "route.pdf");
        byte[] pdf = "%PDF-1.4 route".getBytes(StandardCharsets.UTF_8);
        Files.write(notes.toPath(), pdf);
        // Registers DeviceDocuments under the authority, so the content resolver reaches it for
        // the answer's URI.
        Robolectric.setupContentProvider(DeviceDocuments.class, DeviceDocuments.AUTHORITY);
        // The document id is the file's path, which the provider turns back into a File.
        Uri uri = DocumentsContract.buildDocumentUri(DeviceDocuments.AUTHORITY, notes.getPath());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        AppStart.settle();

        // The attachment list shows the file's name and kind.
        RecyclerView attachments = screen.findViewById(id("mediaList"));
        assertEquals(1, attachments.getAdapter().getItemCount());
        // Expects the file name and the kind label Document as the row's visible texts.
        assertEquals(List.of("route.pdf", "Document"), AppHost.visibleTexts(attachments));

        ((EditText) screen.findViewById(id("bodyInput"))).setText("Today's route");
        AppStart.settle();
        ((Toolbar) screen.findViewById(id("toolbar"))).getMenu().performIdentifierAction(id("menu_post"), 0);
        // Waits up to about four seconds, 40 rounds of 100 ms, for the post to reach the server;
        // the loop stops early once it does.
        for (int i = 0; i < 40 && server.postTexts(walkers).isEmpty(); i++) {
            Thread.sleep(100);
            AppStart.settle();
        }

        // The file went to the storage, and the post carries it.
        List<S3StandIn.StoredObject> stored = storage.objects();
        assertEquals(1, stored.size());
        // The stored bytes must equal what was written to route.pdf.
        assertArrayEquals(pdf, stored.get(0).content);
        assertEquals(List.of("Today's route"), server.postTexts(walkers));
        JsonArray attached = server.postAttachments(walkers).get(0);
        assertEquals(1, attached.size());
        JsonObject file = attached.get(0).getAsJsonObject();
        // The post's attachment points at the very object the storage holds.
        assertEquals(stored.get(0).url(), file.get("file_url").getAsString());
        assertEquals("route.pdf", file.get("filename").getAsString());
        assertEquals("application/pdf", file.get("mime_type").getAsString());
    }

    /** The device's documents provider, as the document picker's answer names it: a file of the device, by its path. */
    public static class DeviceDocuments extends ContentProvider {
        /**
         * Matches the authority of Android's external storage documents provider, so the URI has
         * the form a real picker answer has.
         */
        static final String AUTHORITY = "com.android.externalstorage.documents";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The document id is used as a file path, just as buildDocumentUri was given it.
            File file = new File(DocumentsContract.getDocumentId(uri));
            // A null projection gets three default columns: name, size and mime type.
            String[] columns = projection != null ? projection : new String[] {
                    OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, DocumentsContract.Document.COLUMN_MIME_TYPE};
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // Each column is filled by name, and unknown ones get null; with the default
                // projection for route.pdf the row holds the name, its size of 14 bytes and the
                // type from getType.
                row[i] = OpenableColumns.DISPLAY_NAME.equals(columns[i]) ? file.getName()
                        : OpenableColumns.SIZE.equals(columns[i]) ? (Object) file.length()
                        : DocumentsContract.Document.COLUMN_MIME_TYPE.equals(columns[i]) ? getType(uri) : null;
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            String name = DocumentsContract.getDocumentId(uri);
            // Takes the text after the last dot, so route.pdf gives pdf; a name with no dot gives
            // index -1 + 1 = 0, and the whole name is looked up.
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opened read-only whatever mode is asked for.
            return ParcelFileDescriptor.open(new File(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes do nothing here: insert gives no URI, and delete and update report 0 rows.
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

    private int id(String name) {
        // Resource id by name in the app's package, or 0 when none exists.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}

/*
 * Drives the signed-in app under Robolectric against a stub API server, from the menu tab's Files
 * entry into an archive folder. The tests list its files, open and download a document, and play a
 * track and a video. AppStart's start steps are called by reflection through host, and settle runs
 * after each click so that navigation, downloads and playback can advance. Shared helpers find
 * views by their text, climb to the clickable ancestor, collect shown texts depth-first and follow
 * the activity an intent starts. One test calls PrepareMediaItems directly with an empty list.
 */
package uk.co.valroro.feature.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.nio.file.Files;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.AppConfig;
import stub.api.ApiServer;
import uk.co.valroro.feature.folder.data.PrepareMediaItems;
import uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment;
import uk.co.valroro.feature.menu.ui.MenuFragment;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;
import uk.co.valroro.lib.auth.EncryptedSharedPrefFactory;
import uk.co.valroro.lib.auth.LoginDataVault;
import uk.co.valroro.lib.network.RedirectHeadRequest;
import uk.co.valroro.lib.rx.network.RxNetwork;

/** The folder jobs from the program's start: the menu's archive entry, its folders and files. */
@RunWith(RobolectricTestRunner.class)
public class FolderJobsTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // The factory keeps its preferences in a static AtomicReference. Clearing it makes this
        // test build them again for its own application instead of reusing an earlier test's.
        Field cache = EncryptedSharedPrefFactory.class.getDeclaredField("cachedPreferences");
        cache.setAccessible(true);
        ((AtomicReference<?>) cache.get(null)).set(null);
        context = RuntimeEnvironment.getApplication();
        // startServer is reached by reflection through host, like the other AppStart steps in this
        // class.
        server = (ApiServer) host("startServer", new Class<?>[] {Context.class}, context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void noMediaItemsArePreparedForPlaybackAsAnEmptyList() {
        // The LoginDataVault proxy answers null to every call, so this test depends on no stored
        // login.
        LoginDataVault vault = (LoginDataVault) Proxy.newProxyInstance(
                LoginDataVault.class.getClassLoader(), new Class<?>[] {LoginDataVault.class}, (p, m, a) -> null);
        PrepareMediaItems prepare = new PrepareMediaItems(new RxNetwork((Application) context), new RedirectHeadRequest(vault));
        // An empty list in is expected to give an empty list out, read by blocking on the result.
        assertEquals(List.of(), prepare.resolvePlaybackUris(List.of()).blockingGet());
    }

    @Test
    public void theMenusArchiveEntryOpensTheFolderWithItsFiles() throws Exception {
        // addFolder returns the new folder's id, which openArchive puts on the archive nav item.
        String root = server.addFolder(null, "Library", "list", null);
        server.addFile(root, "Notes.pdf", "Document", "notes".getBytes());
        server.addFile(root, "Hymn", "Track", "sound".getBytes());
        FragmentActivity activity = openArchive(root);

        assertTrue(currentScreen(activity) instanceof ArchiveFolderFragment);
        assertTrue(texts(activity).toString(), texts(activity).containsAll(List.of("Library", "Notes.pdf", "Hymn")));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Library", "Notes.pdf", "Hymn");
        // The server's request log shows that the folder's files were fetched from the files
        // endpoint.
        assertTrue(server.requests().contains("GET /api/v1/archive_folders/" + root + "/files"));
    }

    @Test
    public void aDocumentOpensFromTheServerAndAfterItsDownloadFromTheDevice() throws Exception {
        String root = server.addFolder(null, "Library", "list", null);
        String id = server.addFile(root, "Notes.pdf", "Document", "%PDF-1.4 notes".getBytes());
        FragmentActivity activity = openArchive(root);

        click(activity, "Notes.pdf");
        Intent view = openedDocument(activity);
        // Before a download, the view intent points at the file's URL on the server and carries
        // the PDF type.
        assertEquals(server.baseUrl() + "files/" + id, view.getData().toString());
        assertEquals("application/pdf", view.getType());

        View card = find(activity.getWindow().getDecorView(), "Notes.pdf");
        // Climbs from the title's text view to the card around it, whose footer starts the
        // download.
        while (!(card instanceof MaterialCardView)) {
            card = (View) card.getParent();
        }
        // performClick returns true only when a click listener is set, so this also checks that
        // the footer handles taps.
        assertTrue(card.findViewById(activity.getResources().getIdentifier("footer", "id", activity.getPackageName()))
                .performClick());
        settle();
        // The download lands in the app's external DocumentDownloads folder, named from the file
        // id plus .pdf. Its bytes must match what the server served.
        File file = new File(activity.getExternalFilesDir("DocumentDownloads"), id + ".pdf");
        assertEquals("%PDF-1.4 notes", new String(Files.readAllBytes(file.toPath())));
        assertTrue(server.requests().contains("GET /files/" + id));

        click(activity, "Notes.pdf");
        view = openedDocument(activity);
        // After the download, the document opens as a content URI from the app's provider
        // authority (package name plus .provider), not from the server.
        assertEquals("content", view.getData().getScheme());
        assertEquals(activity.getPackageName() + ".provider", view.getData().getAuthority());
    }

    @Test
    public void aTrackPlaysInTheFolderPlayerThroughTheMediaServiceAndAVideoInTheMediaViewer() throws Exception {
        String root = server.addFolder(null, "Library", "list", null);
        String track = server.addFile(root, "Hymn", "Track", wav(2));
        server.addFile(root, "Photo", "Image", "png".getBytes());
        // A video of sound alone is enough for the player: a WAV file.
        String video = server.addFile(root, "Clip", "Video", wav(1));
        FragmentActivity activity = openArchive(root);
        // Binds the media service ahead of the tap, through AppStart by reflection.
        host("bindMediaService", new Class<?>[] {Context.class}, context);

        click(activity, "Hymn");
        Activity player = follow(activity, "uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity");
        // The service's player loads the folder's tracks, fetches the file and plays it to its end:
        // the title, then the position and the duration, both at two seconds.
        List<String> ended = List.of("Hymn", "", "00:02", "00:02");
        // Settles up to four times and stops as soon as the texts match the ended state; the
        // assertion after it reports the final texts on failure.
        for (int i = 0; i < 4 && !texts(player).equals(ended); i++) {
            settle();
        }
        assertEquals(ended, texts(player));
        AppStart.assertReadable(player.getWindow().getDecorView(), "Hymn", "00:02");
        assertTrue(server.requests().contains("GET /api/v1/archive_folders/" + root + "/files"));
        assertTrue(server.requests().contains("GET /files/" + track));

        click(activity, "Clip");
        Activity viewer = follow(activity, "uk.co.valroro.feature.media.MediaViewActivity");
        // The viewer's pages are the folder's image and video, opened at the video, which plays to
        // its end: its position and its duration, both at one second.
        for (int i = 0; i < 4 && !texts(viewer).toString().startsWith("[00:01, ·, 00:01,"); i++) {
            settle();
        }
        assertTrue(texts(viewer).toString(), texts(viewer).toString().startsWith("[00:01, ·, 00:01,"));
        AppStart.assertReadable(viewer.getWindow().getDecorView(), "00:01");
        androidx.viewpager2.widget.ViewPager2 pager = viewer.findViewById(
                viewer.getResources().getIdentifier("view_pager", "id", viewer.getPackageName()));
        // There are two pages, the image and the video, so the track is not a page. Index 1 is the
        // video, the second page.
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        // The viewer asks for the video's record by id and then fetches its file.
        assertTrue(server.requests().contains("GET /api/v1/videos/" + video));
        assertTrue(server.requests().contains("GET /files/" + video));
    }

    /** Starts the activity that the given one started, which must be of the named class. */
    public static Activity follow(Activity activity, String className) throws Exception {
        // Takes the next intent the activity started and checks its target class. It then builds
        // that class with the intent and runs Robolectric's full setup to a resumed activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(className, next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A WAV file of silence, seconds long (8 kHz, mono, 16-bit PCM). */
    public static byte[] wav(int seconds) {
        // Sample bytes are seconds times 8000 samples times 2 bytes. For 2 seconds that is 32000,
        // in a 32044-byte buffer.
        int data = seconds * 8000 * 2;
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // Writes a little-endian RIFF header: chunk size 36 plus data, fmt size 16, PCM format 1,
        // one channel, 8000 Hz, byte rate 16000, block align 2 and 16 bits. ByteBuffer starts
        // zero-filled, so the samples are silence.
        out.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        return out.array();
    }

    private static Intent openedDocument(Activity activity) {
        // The document opens through a chooser; the VIEW intent inside its EXTRA_INTENT names the
        // URI and type.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view;
    }

    private FragmentActivity openArchive(String folderId) throws Exception {
        // The server's navigation gets an events item and an archive item labelled Files that
        // points at the given folder; this is set before sign-in and launch.
        AppConfig.NavItem files = new AppConfig.NavItem("archive", "Files");
        files.folderId = folderId;
        server.config().setNavigation(List.of(new AppConfig.NavItem("events", "Events"), files));
        host("signIn", new Class<?>[] {Context.class, ApiServer.class, String.class, String.class},
                context, server, "ann@example.com", "secret");
        FragmentActivity activity = (FragmentActivity) host("launch", new Class<?>[] {Context.class}, context);
        BottomNavigationView navigation = activity.findViewById(
                activity.getResources().getIdentifier("nav_view", "id", activity.getPackageName()));
        navigation.setSelectedItemId(activity.getResources().getIdentifier("m_menu_menu", "id", activity.getPackageName()));
        settle();
        // The menu tab must show MenuFragment before its Files entry is tapped.
        assertTrue(currentScreen(activity) instanceof MenuFragment);
        click(activity, "Files");
        return activity;
    }

    public static Fragment currentScreen(FragmentActivity activity) {
        BottomNavigationView navigation = activity.findViewById(
                activity.getResources().getIdentifier("nav_view", "id", activity.getPackageName()));
        Fragment host = activity.getSupportFragmentManager()
                .findFragmentByTag("bottomNavigation#" + navigation.getSelectedItemId());
        // Returns null when the selected tab's host fragment has not been added yet.
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Clicks the shown view that holds the text, or the nearest clickable view around it. */
    public static void click(Activity activity, String text) throws Exception {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown view under root (a dialog's window) that holds the text, or the clickable view around it. */
    public static void click(View root, String text) throws Exception {
        View view = find(root, text);
        assertNotNull("no view shows " + text + " in " + texts(root), view);
        // Climbs until it reaches a clickable view or the top of the view tree, then requires that
        // the click was handled.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        settle();
    }

    private static View find(View view, String text) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares the characters of any CharSequence, so styled text still matches
        // plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search is depth-first and returns the first match, so with duplicate texts
                // the earliest in tree order wins.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Unlike the event test's texts, this keeps empty strings, which is why the ended player
        // texts hold an empty string.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void settle() throws Exception {
        // Runs AppStart's settle, which takes no arguments, through host.
        host("settle", new Class<?>[0]);
    }

    /** The host's start steps (package-private in AppStart). */
    public static Object host(String name, Class<?>[] types, Object... args) throws Exception {
        // getDeclaredMethod needs the exact parameter types, and setAccessible opens a non-public
        // method. invoke with a null target calls it as static and wraps anything it throws in
        // InvocationTargetException.
        Method method = AppStart.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(null, args);
    }
}

/*
 * Drives the music section from launch under Robolectric. Each test seeds the server with albums
 * and tracks, and openMusic signs in, launches, and moves through the menu tab to the music
 * screen, returning once the albums have loaded. The test then checks the first album tab, the
 * service chooser for an album with an external link, a local album's track list, and playback in
 * the folder player. It ends by checking which requests the server recorded. The server is created
 * in startServer and stopped in stopServer around every test.
 */
package uk.co.valroro.feature.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.valroro.feature.folder.FolderJobsTest.click;
import static uk.co.valroro.feature.folder.FolderJobsTest.host;
import static uk.co.valroro.feature.folder.FolderJobsTest.settle;
import static uk.co.valroro.feature.folder.FolderJobsTest.texts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.api.AppConfig;
import stub.api.ApiServer;
import uk.co.valroro.feature.folder.FolderJobsTest;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/** The music jobs from the program's start: the menu's music entry, its albums and their tracks. */
@RunWith(RobolectricTestRunner.class)
public class MusicJobsTest {
    static {
        // Runs once when the class is loaded, so install is done before any @Before method or test
        // runs.
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The application context is fetched first because the server is started with it; host
        // returns a plain object, so the result is cast.
        server = (ApiServer) host("startServer", new Class<?>[] {Context.class}, context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anAlbumsTrackPlaysInTheFolderPlayerAndAnAlbumOnAStreamingServiceOpensThere() throws Exception {
        // This album has no external link; its returned id is reused for the track and for the
        // request check at the end of the test.
        String album = server.music().addAlbum("exclusive", "Psalms", "2021-03-05", null);
        String track = server.music().addTrack(album, "Hymn", FolderJobsTest.wav(2));
        server.music().addAlbum("exclusive", "Streams", "2022-01-01", "https://open.spotify.example/album/1");
        // A single is added so that the exact list below proves the first tab leaves it out.
        server.music().addAlbum("single", "Elsewhere", "2022-01-01", null);
        FragmentActivity activity = openMusic();
        // The pager's first tab lists the exclusive albums alone, with their release months.
        assertEquals(List.of("Exclusive", "Albums", "EPs", "Singles", "Psalms", "Mar 2021", "Streams", "Jan 2022"),
                texts(activity));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Exclusive", "Albums", "Psalms", "Mar 2021", "Streams", "Jan 2022");

        // An album on a streaming service: the chooser asks for the service, then the album opens there.
        click(activity, "Streams");
        // The dialog is kept so that the second tap on the album can be checked against it: if no
        // later dialog exists, no new chooser was shown.
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        assertEquals(List.of("Open albums in", "Spotify", "Another service", ""), texts(chooser.getWindow().getDecorView()));
        AppStart.assertReadable(chooser.getWindow().getDecorView(), "Open albums in", "Spotify", "Another service");
        click(chooser.getWindow().getDecorView(), "Spotify");
        // Choosing a service closes the chooser before the album is opened.
        assertFalse(chooser.isShowing());
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // intent started by the second tap.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://open.spotify.example/album/1", open.getDataString());
        // The choice is kept: the album opens there at once.
        click(activity, "Streams");
        assertEquals(chooser, ShadowDialog.getLatestDialog());
        assertEquals("https://open.spotify.example/album/1", shadowOf(activity).getNextStartedActivity().getDataString());

        click(activity, "Psalms");
        // The track list arrives asynchronously: the test settles up to three times and stops as
        // soon as the track title shows.
        for (int i = 0; i < 3 && !texts(activity).contains("Hymn"); i++) {
            settle();
        }
        assertTrue(texts(activity).toString(), texts(activity).containsAll(List.of("Psalms", "Mar 2021", "Hymn")));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Psalms", "Mar 2021", "Hymn");
        // Called before the tap on the track that opens the player.
        AppStart.bindMediaService(context);
        click(activity, "Hymn");
        Activity player = FolderJobsTest.follow(activity, "uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity");
        // The service's player loads the album's tracks and plays this one to its end.
        List<String> ended = List.of("Hymn", "", "00:02", "00:02");
        // The test settles up to four times, stopping as soon as the player shows the ended state.
        for (int i = 0; i < 4 && !texts(player).equals(ended); i++) {
            settle();
        }
        assertEquals(ended, texts(player));
        AppStart.assertReadable(player.getWindow().getDecorView(), "Hymn", "00:02");
        // These request checks show that the player fetched the album's tracks and then the track
        // file by its id.
        assertTrue(server.requests().contains("GET /api/v1/music_albums/" + album + "/tracks"));
        assertTrue(server.requests().contains("GET /music_files/" + track));
    }

    /**
     * The navigation config is set before sign-in and launch, and the menu tab is selected before
     * Music is tapped.
     */
    private FragmentActivity openMusic() throws Exception {
        server.config().setNavigation(List.of(new AppConfig.NavItem("events", "Events"), new AppConfig.NavItem("music", "Music")));
        host("signIn", new Class<?>[] {Context.class, ApiServer.class, String.class, String.class},
                context, server, "ann@example.com", "secret");
        FragmentActivity activity = (FragmentActivity) host("launch", new Class<?>[] {Context.class}, context);
        BottomNavigationView navigation = activity.findViewById(
                activity.getResources().getIdentifier("nav_view", "id", activity.getPackageName()));
        // The menu item's id is looked up by resource name at run time. getIdentifier gives 0 for
        // an unknown name.
        navigation.setSelectedItemId(activity.getResources().getIdentifier("m_menu_menu", "id", activity.getPackageName()));
        settle();
        click(activity, "Music");
        // The albums come after the paywall's answer.
        for (int i = 0; i < 3 && texts(activity).size() <= 4; i++) {
            settle();
        }
        return activity;
    }
}

/*
 * Tests what the viewer does once the stream goes live, reusing LivestreamJobsTest's helpers
 * through an instance whose context, server and activity fields this class fills. The single test
 * opens the stream from the menu while it is not yet live. It then acts for Bob from outside the
 * app: it publishes a BeginStream message on the PubNub control channel through the server, and
 * posts a chat message over plain HTTP with Bob's login headers. It ends by checking that the app
 * fetched the stream again, dropped the holding message and shows Bob's new message.
 */
package uk.co.valroro.feature.livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.PubNubRoutes;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/**
 * A stream's live status and live chat, which reach the viewer through PubNub. A class of its own:
 * the media service that the viewer binds may be built once a test JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class LivestreamLiveTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private final LivestreamJobsTest app = new LivestreamJobsTest();

    @Before
    public void startServer() throws Exception {
        // Fills the helper instance's context before id() is used, because id() resolves names
        // through that field.
        app.context = RuntimeEnvironment.getApplication();
        app.server = AppStart.startServer(app.context);
    }

    @After
    public void stopServer() {
        app.server.stop();
    }

    @Test
    public void whenTheBroadcasterGoesLiveTheViewerPlaysTheStreamAndItsChatGetsNewMessagesLive() throws Exception {
        app.server.addAccount("bob@example.com", "secret", "Bob");
        String group = app.server.addGroup("Stage", "Live shows", false);
        long stream = app.server.livestreams().addLivestream("bob@example.com", group, "Live show");
        app.server.config().setLivestreamHoldingMessage("Starting at eight");
        AppStart.signIn(app.context, app.server, "ann@example.com", "secret");
        AppStart.bindMediaService(app.context);
        app.activity = (FragmentActivity) AppStart.launch(app.context);
        BottomNavigationView nav = app.activity.findViewById(app.id("nav_view"));
        nav.setSelectedItemId(app.id("m_menu_menu"));
        AppStart.settle();
        RecyclerView menu = (RecyclerView) app.find("recyclerView");
        // As in LivestreamJobsTest, the stream's row is expected last in the menu and must be
        // attached before row() can find it.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        AppStart.settle();
        LivestreamJobsTest.row(menu, "Live show").performClick();
        AppStart.settle();
        assertEquals(app.id("liveStreamFragment"),
                ((NavHostFragment) app.host()).getNavController().getCurrentDestination().getId());
        Fragment viewer = app.screen();
        // Confirms the stream starts out not live, so the later absence of the holding message
        // shows a change caused by the stream beginning.
        assertTrue(LivestreamJobsTest.texts(viewer.requireView()).contains("Starting at eight"));

        // Bob's broadcasting app announces the stream on the control channel, as the broadcast screen does.
        JsonObject begin = new JsonObject();
        // The group id is sent as a string property and the stream id as a number, matching the
        // types the server returned when they were created.
        begin.addProperty("action", "BeginStream");
        begin.addProperty("group_id", group);
        begin.addProperty("stream_id", stream);
        // Published through the server's PubNub routes on the channel named PubNubRoutes.PREFIX
        // followed by "control_v2", not through the app, so the viewer must pick it up from the
        // channel.
        app.server.pubNub().publish(PubNubRoutes.PREFIX + "control_v2", "2", begin);
        AppStart.settle();
        // Bob writes in the chat from his own session; the server passes it on the stream's channel.
        HttpRequest.Builder send = HttpRequest.newBuilder(URI.create(
                app.server.baseUrl() + "api/v3/livestreams/" + stream + "/messages"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("content=What+a+night"));
        // Bob's own session headers are copied onto the request, name and value, so the server
        // records the message as Bob's and not as ann's.
        AppStart.login(app.server, "bob@example.com", "secret").toHeaders().forEach(send::header);
        HttpClient.newHttpClient().send(send.build(), HttpResponse.BodyHandlers.ofString());
        // Settles after the HTTP call so the app can take in what the server passes on before the
        // viewer's texts are read.
        AppStart.settle();

        List<String> texts = LivestreamJobsTest.texts(viewer.requireView());
        // The path uses the numeric stream id; a stream with id 7, for example, must appear as
        // "GET /api/v3/livestreams/7".
        assertTrue(app.server.requests().toString(), app.server.requests().contains("GET /api/v3/livestreams/" + stream));
        assertTrue(texts.toString(), !texts.contains("Starting at eight"));
        assertTrue(texts.toString(), texts.contains("Bob What a night"));
        AppStart.assertReadable(app.activity.getWindow().getDecorView(), "Bob What a night");
    }
}

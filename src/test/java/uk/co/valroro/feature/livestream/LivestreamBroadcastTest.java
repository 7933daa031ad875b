/*
 * Robolectric tests of starting a broadcast against a local API server that also records published
 * messages. The first test goes from the home tab's floating action button through a group picker,
 * hands the picker's result back to the main activity itself, presses go live on the post screen
 * and then drives the broadcast activity. The second test builds the broadcast activity directly
 * from an intent for the group while another account's stream is already live. Activities started
 * for a result are not actually started under Robolectric, so each one is built here from its
 * recorded intent.
 */
package uk.co.valroro.feature.livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.valroro.feature.account.SignInTest.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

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
import stub.api.PubNubRoutes;
import uk.co.valroro.feature.group.ui.SelectGroupActivity;
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamBroadcastActivity;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/** Broadcasting a stream: an administrator's post screen offers going live, with the video engine's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LivestreamBroadcastTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theGoLiveButtonOfThePostScreenOpensTheBroadcastWhichCreatesTheStreamAndAnnouncesIt() throws Exception {
        String stage = signInAsAdminOfStage();
        // The permissions are granted on the application shadow before launch, so permission
        // checks in the app find them already granted.
        shadowOf((Application) context).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Activity main = AppStart.launch(context);

        BottomNavigationView nav = main.findViewById(id("nav_view"));
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("bottomNavigation#" + nav.getSelectedItemId())
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The tab's fragment manager is kept so that the post screen can be found as its primary
        // navigation fragment after home is replaced.
        FragmentManager tab = home.getParentFragmentManager();
        home.requireView().findViewById(id("floating_action_button")).performClick();
        AppStart.settle();
        // The picker activity is built from the recorded intent, its first row in j3 is clicked,
        // and its result code and intent are then delivered to the main activity as the result of
        // that request.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        Activity select = Robolectric.buildActivity(SelectGroupActivity.class, picker.intent).setup().get();
        AppStart.settle();
        ((RecyclerView) select.findViewById(id("j3"))).getChildAt(0).performClick();
        shadowOf(main).receiveResult(picker.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppStart.settle();
        View post = tab.getPrimaryNavigationFragment().requireView();
        post.findViewById(id("goLiveButton")).performClick();
        AppStart.settle();

        // No one else is live (PubNub's presence), so the broadcast screen opens for the group.
        ShadowActivity.IntentForResult broadcast = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(broadcast);
        // The broadcast activity is built from the intent the post screen started for a result.
        Activity streamer = Robolectric.buildActivity(
                LivestreamBroadcastActivity.StreamerEntryPoint.class, broadcast.intent).setup().get();
        AppStart.settle();
        // The button first puts the stream on standby, then takes it live; each asks first.
        AppStart.assertReadable(streamer.getWindow().getDecorView(), "Get ready");
        View goLive = streamer.findViewById(id("startLivestream"));
        goLive.performClick();
        AppStart.settle();
        // Each press of startLivestream opens a confirmation dialog, and its dialog_action button
        // must be clicked for the step to go ahead.
        ShadowDialog.getLatestDialog().findViewById(id("dialog_action")).performClick();
        AppStart.settle();
        // The announcement follows the standby call on the app's background threads, maybe after settle returns.
        java.util.function.Supplier<String> control = () -> server.pubNub().published(PubNubRoutes.PREFIX + "control_v2").toString();
        waitFor(() -> control.get().contains("PreparingStream"), control);
        // The second press is made only after PreparingStream has been published, which moves the
        // stream from standby to live.
        goLive.performClick();
        AppStart.settle();
        ShadowDialog.getLatestDialog().findViewById(id("dialog_action")).performClick();
        AppStart.settle();
        AppStart.settle();

        assertTrue(server.requests().toString(), server.requests().contains("POST /api/v3/livestreams"));
        // Exactly one livestream must exist on the server and its state must be "live".
        assertEquals(1, server.livestreams().all().size());
        assertEquals("live", server.livestreams().all().get(0).state);
        waitFor(() -> control.get().contains("BeginStream"), control);
    }

    @Test
    public void goingOnStandbyLeavesTheStreamOfAnotherMemberLive() throws Exception {
        String stage = signInAsAdminOfStage();
        server.addAccount("bob@example.com", "secret", "Bob");
        long bobs = server.livestreams().addLivestream("bob@example.com", stage, "Bob live");
        // The other account's stream is made live directly on the server's record, before the
        // broadcast screen opens.
        server.livestreams().find(bobs).state = "live";
        shadowOf((Application) context).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        AppStart.launch(context);
        Activity streamer = Robolectric.buildActivity(LivestreamBroadcastActivity.StreamerEntryPoint.class,
                LivestreamBroadcastActivity.Companion.createIntent(context, stage, null)).setup().get();
        AppStart.settle();
        streamer.findViewById(id("startLivestream")).performClick();
        AppStart.settle();
        ShadowDialog.getLatestDialog().findViewById(id("dialog_action")).performClick();
        AppStart.settle();
        java.util.function.Supplier<String> control = () -> server.pubNub().published(PubNubRoutes.PREFIX + "control_v2").toString();
        waitFor(() -> control.get().contains("PreparingStream"), control);
        // Going on standby must leave the other account's stream in the "live" state.
        assertEquals("live", server.livestreams().find(bobs).state);
    }

    /** Signs Ann in as an administrator and a group admin of a new group, Stage, whose key it returns. */
    private String signInAsAdminOfStage() throws Exception {
        AppStart.signIn(context, server, "ann@example.com", "secret");
        // The administrator role is set on the server after sign-in through updateAccount's
        // lambda, and group admin rights come from adding the account with true.
        server.updateAccount("ann@example.com", a -> a.role = "administrator");
        String stage = server.addGroup("Stage", "Live shows", false);
        server.addGroupMember(stage, "ann@example.com", true);
        return stage;
    }

    private int id(String name) {
        // getIdentifier returns 0 when no resource has that name.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}

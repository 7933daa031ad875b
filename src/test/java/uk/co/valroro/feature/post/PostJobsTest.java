package uk.co.valroro.feature.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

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

import stub.api.ApiServer;
import uk.co.valroro.feature.group.ui.SelectGroupActivity;
import uk.co.valroro.feature.home.ui.RefreshStartupInfo;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppHost;
import uk.co.valroro.host.AppStart;

/** Writing to the feeds from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        AppStart.signIn(context, server, "ann@example.com", "secret");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theHomeButtonPicksAGroupThenPostsTheTextToItsWall() throws Exception {
        String walkers = server.addGroup("Walkers", "We walk", false);
        server.addGroupMember(walkers, "ann@example.com", false);

        Activity main = AppStart.launch(context);
        resumeProcess();
        Fragment home = FeedTest.showTab(main, 0);
        FragmentManager tab = home.getParentFragmentManager();
        home.requireView().findViewById(id("floating_action_button")).performClick();
        AppStart.settle();

        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(picker);
        Activity select = Robolectric.buildActivity(SelectGroupActivity.class, picker.intent).setup().get();
        AppStart.settle();
        RecyclerView groups = select.findViewById(id("j3"));
        List<String> texts = AppHost.visibleTexts(groups);
        assertEquals(List.of("Walkers", "1 member"), texts);
        groups.getChildAt(0).performClick();
        shadowOf(main).receiveResult(picker.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppStart.settle();
        View screen = tab.getPrimaryNavigationFragment().requireView();
        assertTrue(AppHost.visibleTexts(screen).contains("Walkers"));
        EditText body = screen.findViewById(id("bodyInput"));
        body.setText("Out on the hills today");
        AppStart.settle();
        Toolbar toolbar = screen.findViewById(id("toolbar"));
        toolbar.getMenu().performIdentifierAction(id("menu_post"), 0);
        AppStart.settle();
        assertEquals(List.of("Out on the hills today"), server.postTexts(walkers));
    }

    /**
     * The app's process comes to the front: Robolectric starts no ProcessLifecycleOwner, so its
     * observer, which loads the account that the e-mail check reads, is called as the app's would be.
     */
    private void resumeProcess() throws InterruptedException {
        EntryPoints.get(context, RefreshStartupInfo.Dependencies.class).refreshStartupInfo()
                .onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_RESUME);
        AppStart.settle();
    }

    private int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}

package uk.co.valroro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dagger.hilt.EntryPoints;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;
import uk.co.valroro.feature.account.ui.welcome.WelcomeImageFragment;
import uk.co.valroro.feature.home.ui.MainActivity;
import uk.co.valroro.feature.home.ui.RefreshStartupInfo;

/** The program's start, from the launcher activity, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Also empties the lists of uncaught exceptions and off-main-thread LiveData that settle
        // fails on, so one test's faults don't fail the next.
        server = AppStart.startServer(context);
    }

    @After
    public void stopServer() {
        // Every test's server takes the same port, read from the app's disciple_server string, so
        // each one is stopped before the next starts.
        server.stop();
    }

    @Test
    public void withNoLoginDataTheStartShowsTheFirstSignedOutScreen() throws Exception {
        // With nothing stored, launch waits on the launcher until it starts another activity or
        // shows a fragment of its own, the welcome here.
        Activity activity = AppStart.launch(context);

        assertEquals("uk.co.valroro.feature.account.ui.startup.StartupActivity", activity.getClass().getName());
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof WelcomeImageFragment);
        assertTrue(shown.isResumed());
        assertTrue(server.requests().contains("GET /api/v1/configuration"));
    }

    @Test
    public void withLoginDataTheStartShowsTheMainScreenWithItsBottomNavigation() throws Exception {
        // The token is stored before launch, so the resume handler that launch calls finds an
        // account to load.
        AppStart.signIn(context, server, "ann@example.com", "secret");

        Activity activity = AppStart.launch(context);

        assertTrue(activity instanceof MainActivity);
        BottomNavigationView navigation = findBottomNavigation(activity);
        assertNotNull(navigation);
        assertEquals(5, navigation.getMenu().size());
        assertTrue(server.requests().contains("GET /api/v1/startup"));

        // Each item shows its own screen, resumed in the tab's navigation host.
        Set<Class<?>> screens = new HashSet<>();
        // Selects each menu item by id; settle lets the fragment switch and its network calls
        // finish before the host is looked up.
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(i).getItemId());
            AppStart.settle();
            // Each tab's host fragment is tagged bottomNavigation# plus the item's id; its primary
            // navigation fragment is the screen it shows.
            Fragment host = ((FragmentActivity) activity).getSupportFragmentManager()
                    .findFragmentByTag("bottomNavigation#" + navigation.getSelectedItemId());
            Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(host.isVisible() && screen.isResumed());
            screens.add(screen.getClass());
        }
        // Five distinct classes: no two items share a screen.
        assertEquals(5, screens.size());
    }

    @Test
    public void backAtATabsRootShowsThatTabAloneAndASecondBackLeaves() throws Exception {
        AppStart.signIn(context, server, "ann@example.com", "secret");
        Activity activity = AppStart.launch(context);
        BottomNavigationView navigation = findBottomNavigation(activity);
        navigation.setSelectedItemId(navigation.getMenu().getItem(1).getItemId());
        AppStart.settle();

        activity.onBackPressed();
        // idle runs the fragment transaction that the back press queued, without settle's wait for
        // network calls.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment host : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Each host fragment is visible exactly when its tag matches the selected item; the
            // tag is the failure message.
            assertEquals(host.getTag(), ("bottomNavigation#" + navigation.getSelectedItemId()).equals(host.getTag()), host.isVisible());
        }
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void whenTheServerNeedsANewerVersionTheStartStopsAtAnUpgradeDialogThatCannotBeDismissed() throws Exception {
        // Minimum versions that this test expects the app to fall short of.
        server.config().setMinSupportedVersions("2.0", "1");

        Activity activity = AppStart.launch(context);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // No fragment was added: the start went no further than the dialog.
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void eachResumeOfTheAppReloadsTheAccountOnlyWhenSignedIn() throws Exception {
        // The same resume handler that launch calls, got through the Hilt entry point.
        RefreshStartupInfo refresh =
                EntryPoints.get(context, RefreshStartupInfo.Dependencies.class).refreshStartupInfo();

        // Runs the main looper first so the count below is a stable baseline.
        AppStart.settle();
        long before = accountLoads();
        refresh.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_RESUME);
        AppStart.settle();
        assertEquals(before, accountLoads());

        AppStart.signIn(context, server, "ann@example.com", "secret");
        refresh.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_RESUME);
        AppStart.settle();
        // Once signed in, one resume makes exactly one account request.
        assertEquals(before + 1, accountLoads());
    }

    private long accountLoads() {
        return server.requests().stream().filter("GET /api/v1/account"::equals).count();
    }

    private static BottomNavigationView findBottomNavigation(Activity activity) {
        int id = activity.getResources().getIdentifier("nav_view", "id", activity.getPackageName());
        return activity.findViewById(id);
    }
}

package uk.co.valroro.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import uk.co.valroro.feature.account.ui.welcome.WelcomeImageFragment;
import uk.co.valroro.feature.home.ui.MainActivity;

/** The program's start, from the launcher activity, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;

    @Before
    public void startServer() {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void withNoLoginDataTheStartShowsTheFirstSignedOutScreen() throws Exception {
        Activity activity = AppStart.launch(context);

        assertEquals("uk.co.valroro.feature.account.ui.startup.StartupActivity", activity.getClass().getName());
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof WelcomeImageFragment);
        assertTrue(shown.isResumed());
        assertTrue(server.requests().contains("GET /api/v1/configuration"));
    }

    @Test
    public void withLoginDataTheStartShowsTheMainScreenWithItsBottomNavigation() throws Exception {
        AppStart.signIn(context, server, "ann@example.com", "secret");

        Activity activity = AppStart.launch(context);

        assertTrue(activity instanceof MainActivity);
        BottomNavigationView navigation = findBottomNavigation(activity);
        assertNotNull(navigation);
        assertEquals(5, navigation.getMenu().size());
        assertTrue(server.requests().contains("GET /api/v1/startup"));
    }

    private static BottomNavigationView findBottomNavigation(Activity activity) {
        int id = activity.getResources().getIdentifier("nav_view", "id", activity.getPackageName());
        return activity.findViewById(id);
    }
}

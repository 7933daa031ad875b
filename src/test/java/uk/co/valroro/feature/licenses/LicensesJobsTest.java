/*
 * One Robolectric test opens the licences list starting from launch: it selects the third
 * bottom-navigation item, uses the toolbar item named Q1 to reach settings, then scrolls to and
 * clicks the About preference. It borrows id lookup, current-screen, click and text helpers from
 * SettingsJobsTest. Its only helper, toolbarWith, finds the toolbar that holds a given menu item.
 */
package uk.co.valroro.feature.licenses;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import uk.co.valroro.feature.licenses.ui.LicensesListFragment;
import uk.co.valroro.feature.settings.SettingsJobsTest;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/** The licences list, from the launcher through the profile tab's settings and their About row. */
@RunWith(RobolectricTestRunner.class)
public class LicensesJobsTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;

    @Before
    public void start() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        AppStart.signIn(context, server, "ann@example.com", "secret");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theAboutRowListsTheBundledLibrariesWithTheirLicences() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppStart.launch(context);
        BottomNavigationView navigation = activity.findViewById(SettingsJobsTest.id(context, "nav_view"));
        // Menu items are indexed from zero, so getItem(2) selects the third tab by its position
        // rather than by a named id.
        navigation.setSelectedItemId(navigation.getMenu().getItem(2).getItemId());
        AppStart.settle();
        int settingsItem = SettingsJobsTest.id(context, "Q1");
        // The toolbar holding Q1 is not looked up by a fixed id; it is found by searching the
        // screen's views for a toolbar whose menu has that item.
        toolbarWith(SettingsJobsTest.shown(activity).requireView(), settingsItem).getMenu().performIdentifierAction(settingsItem, 0);
        AppStart.settle();

        Fragment settings = SettingsJobsTest.shown(activity);
        ((PreferenceFragmentCompat) settings).scrollToPreference("setting_key_about");
        // Idling the main looper runs the work posted by scrollToPreference, so the About row is
        // laid out before the click looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsJobsTest.click(settings.requireView(), "About");
        AppStart.settle();
        Fragment licences = SettingsJobsTest.shown(activity);
        assertTrue(licences instanceof LicensesListFragment);
        List<String> shown = SettingsJobsTest.texts(licences.requireView());
        // The first visible text must start with the heading, and the list must contain a library
        // coordinate and a licence name.
        assertTrue(shown.toString(), shown.get(0).startsWith("This app uses the open-source libraries")
                && shown.contains("androidx.activity:activity:1.9.3")
                && shown.contains("The Apache Software License, Version 2.0"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "This app uses the open-source libraries", "androidx.activity:activity:1.9.3");
    }

    private static Toolbar toolbarWith(View view, int itemId) {
        if (view instanceof Toolbar && ((Toolbar) view).getMenu().findItem(itemId) != null) {
            return (Toolbar) view;
        }
        // Searches depth-first and returns the first toolbar found, or null if no toolbar in the
        // subtree has the item; the instanceof check in the loop condition skips views that are
        // not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Toolbar found = toolbarWith(((ViewGroup) view).getChildAt(i), itemId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

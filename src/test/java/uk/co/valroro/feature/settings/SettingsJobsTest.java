package uk.co.valroro.feature.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/** The settings jobs, from the launcher through the profile tab's settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    static {
        // Registers the keystore provider in a static block, so it is in place before any test
        // method runs.
        AndroidKeyStoreStandIn.install();
    }

    /**
     * Set in start from the Robolectric application; the instance id helper reads it.
     */
    private Context context;
    /**
     * Started fresh in start and stopped in stop, so no test sees another's server state.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The server has to be running before signIn, which takes it as an argument.
        server = AppStart.startServer(context);
        AppStart.signIn(context, server, "ann@example.com", "secret");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theEmailsSwitchTurnsOffTheCommunityAndDigestEmailsOnTheServer() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppStart.launch(context);
        Fragment settings = openSettings(activity);
        // startsWith rather than equality, so any class whose name begins with SettingsFragment
        // passes.
        assertTrue(settings.getClass().getName().startsWith("uk.co.valroro.feature.settings.ui.SettingsFragment"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Settings", "E-mail notifications");

        click(settings.requireView(), "E-mail notifications");
        // After the tap, the e-mail settings have replaced the settings as the tab's primary
        // navigation fragment.
        Fragment emails = shown(activity);
        // The cast assumes the shown fragment is a PreferenceFragmentCompat, and the preference is
        // looked up by its key.
        androidx.preference.SwitchPreference digest = ((androidx.preference.PreferenceFragmentCompat) emails)
                .findPreference("digest_email_preference_key");
        // The digest starts checked, so the unchecked state checked below comes from the tap.
        assertTrue(digest.isChecked());
        AppStart.assertReadable(activity.getWindow().getDecorView(), "E-mails from the community", "Digest e-mail");
        click(emails.requireView(), "E-mails from the community");

        // Turning the community e-mails off turns the digest off and disables it, on the screen and on the server.
        assertEquals("{\"marketing_preferences\":{\"global_opt_in\":false,\"digest_email\":false,"
                + "\"global_opt_in_can_ask\":false,\"global_opt_in_can_ask_modal\":false}}",
                get("api/v2/account/marketing_preferences"));
        // The digest must be both unchecked and disabled, not just one of these.
        assertTrue(!digest.isChecked() && !digest.isEnabled());
    }

    @Test
    public void deletingTheAccountFromSettingsRemovesItOnTheServer() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppStart.launch(context);
        Fragment settings = openSettings(activity);
        // Index 1 takes the second visible view showing "Account" in reading order, already
        // climbed to its clickable ancestor by collect.
        View accountRow = find(settings.requireView(), "Account", 1);
        accountRow.performClick();
        AppStart.settle();
        Fragment page = shown(activity);
        assertTrue(page instanceof uk.co.valroro.feature.settings.ui.account.DeleteAccountEntryFragment);
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Delete account", "Delete everything",
                "Keep my posts without my name", "I understand", "Delete my account", "Keep my account");
        ((android.widget.CheckBox) page.requireView().findViewById(id("delete_account_check_box"))).setChecked(true);
        page.requireView().findViewById(id("delete_account_first_button")).performClick();
        AppStart.settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The confirm button is captured before any typing, so its enabled state can be read after
        // each entry.
        View confirm = find(dialog.getWindow().getDecorView(), "Delete", 0);
        AppStart.assertReadable(dialog.getWindow().getDecorView(), "Delete account", "Type DELETE to confirm.");
        ((TextView) dialog.findViewById(id("edt_enter_delete_key"))).setText("delete");
        // The lower-case word leaves the button disabled, so the match is case-sensitive.
        assertTrue(!confirm.isEnabled());
        ((TextView) dialog.findViewById(id("edt_enter_delete_key"))).setText("DELETE");
        confirm.performClick();
        AppStart.settle();

        // Checks the exact method and path that the server recorded.
        assertTrue(server.requests().contains("DELETE /api/v2/account"));
        // Read again because a new dialog reports the deletion after the confirm one.
        dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(List.of("Your account was deleted.", "Log out"), texts(dialog.getWindow().getDecorView()));
        try {
            // updateAccount with a no-op change is used only as a lookup, because it throws for an
            // account the server no longer holds.
            server.updateAccount("ann@example.com", a -> { });
            throw new AssertionError("the account is still on the server");
        } catch (IllegalArgumentException deleted) {
            assertEquals("No such account: ann@example.com", deleted.getMessage());
        }
    }

    /**
     * The change-email dialog, shown over the settings as SettingsPreferenceClickListener does
     * (nothing in the built settings list leads to it): a new address is changed on the server and
     * the dialog reports it.
     */
    @Test
    public void theChangeEmailDialogChangesTheAddressOnTheServer() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppStart.launch(context);
        Fragment settings = openSettings(activity);
        uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogFragment change =
                uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogFragment.Companion.newInstance("ann@example.com");
        List<String> reported = new ArrayList<>();
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        change.setCallback(address -> {
            reported.add(address);
            return kotlin.Unit.INSTANCE;
        });
        // Shown in the settings' own fragment manager, so it sits over the settings screen.
        change.show(settings.getParentFragmentManager(), null);
        AppStart.settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView input = dialog.findViewById(id("email_input"));
        View submit = dialog.findViewById(id("email_submit"));
        input.setText("not an address");
        // An address that is not valid disables the submit button and shows the error text, as the
        // next assertion checks.
        assertTrue(!submit.isEnabled());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Enter a valid e-mail address."));
        input.setText("ann@example.org");
        submit.performClick();
        AppStart.settle();

        // Success is reported in a toast, the dialog closes, and the callback gets the new address
        // once.
        assertEquals("Your e-mail address is now ann@example.org.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing());
        assertEquals(List.of("ann@example.org"), reported);
        // Read as the new address, since the login in get uses that e-mail.
        assertTrue(get("api/v1/account", "ann@example.org").contains("\"email\":\"ann@example.org\""));
    }

    private String get(String path) throws Exception {
        return get(path, "ann@example.com");
    }

    /** Reads the path from the server as the account, signed in afresh. */
    private String get(String path, String email) throws Exception {
        // Each read logs in again and sends the token's headers, separately from the app's own
        // session.
        uk.co.valroro.lib.auth.AuthenticationToken token = AppStart.login(server, email, "secret");
        java.net.http.HttpRequest.Builder request = java.net.http.HttpRequest.newBuilder(java.net.URI.create(server.baseUrl() + path));
        for (java.util.Map.Entry<String, String> header : token.toHeaders().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        // Returns the body whatever the status code, so an error response shows up as a mismatch
        // in the caller's assertion.
        return java.net.http.HttpClient.newHttpClient().send(request.build(), java.net.http.HttpResponse.BodyHandlers.ofString()).body();
    }

    /** The profile tab's settings button, as a person taps it. */
    static Fragment openSettings(FragmentActivity activity) throws Exception {
        // Finds the bottom navigation by its resource id name at run time.
        BottomNavigationView navigation = activity.findViewById(id(activity, "nav_view"));
        // Item 2 is the third tab in menu order.
        navigation.setSelectedItemId(navigation.getMenu().getItem(2).getItemId());
        AppStart.settle();
        // Searches the shown tab's views for the toolbar whose menu holds the Q1 item.
        Toolbar toolbar = findToolbarWith(shown(activity).requireView(), id(activity, "Q1"));
        assertNotNull(toolbar);
        // Runs the item's action as a tap would, with no flags.
        toolbar.getMenu().performIdentifierAction(id(activity, "Q1"), 0);
        AppStart.settle();
        return shown(activity);
    }

    static Toolbar findToolbarWith(View view, int itemId) {
        // Depth-first, so the first toolbar in reading order that has the item wins.
        if (view instanceof Toolbar && ((Toolbar) view).getMenu().findItem(itemId) != null) return (Toolbar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = findToolbarWith(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row or button that shows the text. */
    public static void click(View root, String text) throws Exception {
        View view = find(root, text);
        // On failure the message lists every visible text under root, so a renamed label is easy
        // to spot.
        assertNotNull("no view shows " + text + " in " + texts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // Taps the nearest clickable ancestor, or the topmost view when none of them is clickable.
        view.performClick();
        AppStart.settle();
    }

    /** The index-th visible view that shows the text, in the order the screen reads. */
    public static View find(View root, String text, int index) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        // Returns null when fewer than index + 1 views match; for example, index 1 with a single
        // match gives null.
        return found.size() > index ? found.get(index) : null;
    }

    private static void collect(View view, String text, List<View> out) {
        // A view that is not VISIBLE hides its whole subtree, and its children are not searched.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            out.add(clickable);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text, out);
        }
    }

    /**
     * Unlike the three-argument find, this returns the TextView itself, and click does the climb.
     */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Needs a host fragment added under the tag built from the selected item's id.
     */
    public static Fragment shown(FragmentActivity activity) {
        BottomNavigationView navigation = activity.findViewById(id(activity, "nav_view"));
        Fragment host = activity.getSupportFragmentManager()
                .findFragmentByTag("bottomNavigation#" + navigation.getSelectedItemId());
        // The screen in view is the host's primary navigation fragment, not the host itself.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        // Skips empty texts; a view counts only if it and every ancestor up to the given view are
        // VISIBLE.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Only usable after start has set context.
     */
    private int id(String name) {
        return id(context, name);
    }

    public static int id(Context context, String name) {
        // getIdentifier returns 0 when no id of that name exists in the app's package.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}

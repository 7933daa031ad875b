/*
 * Runs each sign-in route from launch against a fresh stub API server: log in, sign up, password
 * reset, magic-link codes, the terms screen, account setup and log-out. Each test seeds the server
 * (accounts, flags, policies), drives views looked up by resource name, then checks the server's
 * request log and account records and the activity started next. The static helpers at the end are
 * shared with other test classes. They resolve ids by name with getIdentifier, click and settle
 * the main looper, poll for short-lived UI, and gather the texts that are on screen.
 */
package uk.co.valroro.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkFragment;
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountFragment;
import uk.co.valroro.feature.account.ui.passwordreset.PasswordResetFragment;
import uk.co.valroro.feature.account.ui.policy.TermsPolicyFragment;
import uk.co.valroro.feature.account.ui.register.RegisterFragment;
import uk.co.valroro.host.AppStart;

/** Sign-in jobs, each from the launcher, through the welcome screen and the screens after it. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private Context context;
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Installed before the server starts and before anything reads keys, as in the avatar
        // test; the class is looked up by name and its static install is invoked with a null
        // receiver.
        Class.forName("uk.co.valroro.host.AndroidKeyStoreStandIn").getMethod("install").invoke(null);
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndTheRightOneOpensTheMainScreen() throws Exception {
        server.addAccount("ann@example.com", "secret", "Ann");
        Activity activity = AppStart.launch(context);
        // On the welcome screen action_button opens the sign-up form; register_cancel_button then
        // switches it to the log-in form, as the title check shows.
        click(activity, "action_button");
        click(activity, "register_cancel_button");
        assertEquals("Log in", text(activity, "register_title"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Log in", "E-mail", "Forgot password?", "Sign up");

        // In these forms the address goes into register_legacy_input and the password into
        // register_email_input, so the error for a wrong password is read from the address field.
        type(activity, "register_legacy_input", "ann@example.com");
        type(activity, "register_email_input", "wrong");
        click(activity, "register_submit_button");
        EditText email = (EditText) find(activity, "register_legacy_input");
        assertEquals("Invalid email or password", String.valueOf(email.getError()));
        // After a failed log-in the password container stays hidden.
        assertEquals(View.GONE, find(activity, "register_password_container").getVisibility());

        type(activity, "register_email_input", "secret");
        click(activity, "register_submit_button");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("uk.co.valroro.feature.home.ui.MainActivity$EntryPoint", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // A successful log-in also sends the legal agreement and fetches startup data before the
        // main screen opens.
        assertTrue(server.requests().contains("PATCH /api/v2/account/legal_document_agreement"));
        assertTrue(server.requests().contains("GET /api/v1/startup"));
    }

    @Test
    public void signingUpCreatesTheAccountAndGoesOnToItsSetup() throws Exception {
        Activity activity = AppStart.launch(context);
        click(activity, "action_button");
        assertEquals("Sign up", text(activity, "register_title"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Sign up", "Choose a password", "Log in");

        type(activity, "register_legacy_input", "bob@example.com");
        type(activity, "register_email_input", "hunter22");
        // The 8-character hunter22 gets the minimum-length error and creates no account, while the
        // 13-character password below goes through.
        click(activity, "register_submit_button");
        EditText password = (EditText) find(activity, "register_email_input");
        assertEquals(activity.getString(activity.getResources().getIdentifier(
                "account_feature_password_min_length_error", "string", activity.getPackageName())),
                String.valueOf(password.getError()));
        assertNull(server.account("bob@example.com"));

        type(activity, "register_email_input", "correct horse");
        click(activity, "register_submit_button");

        JsonObject account = server.account("bob@example.com");
        assertNotNull(account);
        // No name was typed, so the display name is expected to be the address's local part.
        assertEquals("bob", account.get("display_name").getAsString());
        assertTrue(server.requests().contains("POST /api/v1/sessions"));
        assertFalse(account.get("onboarding_completed").getAsBoolean());
        Fragment shown = shown(activity);
        assertTrue(shown instanceof SetupAccountFragment);
        assertTrue(shown.isResumed());
    }

    @Test
    public void aPastedPasswordWithAWindowsLineBreakIsRefusedAtSignUp() throws Exception {
        Activity activity = AppStart.launch(context);
        click(activity, "action_button");
        type(activity, "register_legacy_input", "bob@example.com");
        // The carriage return and line feed inside the pasted text are what cause the refusal; the
        // account is never created.
        type(activity, "register_email_input", "correct\r\nhorse battery");
        click(activity, "register_submit_button");
        assertNull(server.account("bob@example.com"));
        EditText password = (EditText) find(activity, "register_email_input");
        assertEquals("The password must not contain line breaks.", String.valueOf(password.getError()));
    }

    @Test
    public void theLogInFormsSignUpButtonReturnsToTheSignUpForm() throws Exception {
        Activity activity = AppStart.launch(context);
        click(activity, "action_button");
        click(activity, "register_cancel_button");
        assertEquals("Log in", text(activity, "register_title"));
        // The same button toggles back from log-in to sign-up within one RegisterFragment.
        click(activity, "register_cancel_button");
        assertTrue(shown(activity) instanceof RegisterFragment);
        assertEquals("Sign up", text(activity, "register_title"));
    }

    @Test
    public void theLogInFormsForgotPasswordSendsTheResetLinkForAValidAddress() throws Exception {
        server.addAccount("ann@example.com", "secret", "Ann");
        Activity activity = AppStart.launch(context);
        click(activity, "action_button");
        click(activity, "register_cancel_button");
        // On the log-in form this label is what opens the password reset screen.
        click(activity, "register_password_label");
        assertTrue(shown(activity) instanceof PasswordResetFragment);
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Reset your password", "Send the link", "Back");

        type(activity, "password_reset_input", "ann at example");
        click(activity, "password_reset_secondary_button");
        TextInputLayout layout = (TextInputLayout) find(activity, "password_reset_input_layout");
        assertEquals("Invalid e-mail address", String.valueOf(layout.getError()));
        // The malformed address is caught before any reset reaches the server, so the server's
        // list stays empty.
        assertTrue(server.passwordResets().isEmpty());

        type(activity, "password_reset_input", "ann@example.com");
        click(activity, "password_reset_secondary_button");
        assertEquals(List.of("ann@example.com"), server.passwordResets());
        // The switcher's second child, at index 1, is the confirmation view shown after the link
        // is sent.
        assertEquals(1, ((ViewSwitcher) find(activity, "password_reset_switcher")).getDisplayedChild());
        assertEquals("Password reset email sent", text(activity, "password_reset_title"));
    }

    @Test
    public void withMagicLinksTheMailedCodeSignsInAndAWrongCodeGetsItsMessage() throws Exception {
        // With this flag set, the welcome screen's button leads to MagicLinkFragment rather than
        // the register form.
        server.config().setFlag("login_using_magic_links", true);
        server.addAccount("ann@example.com", "secret", "Ann");
        Activity activity = AppStart.launch(context);
        click(activity, "action_button");
        assertTrue(shown(activity) instanceof MagicLinkFragment);
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Log in with a magic link", "Next");

        type(activity, "magic_link_code_input", "ann@example.com");
        // In this flow magic_link_error is the view that submits, first the address and later the
        // code; the server keeps the code it mails, which the test reads back.
        click(activity, "magic_link_error");
        String code = server.magicCode("ann@example.com");
        assertNotNull(code);
        assertEquals("Check your e-mail", text(activity, "magic_link_resend"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Check your e-mail", "Enter the code from the e-mail.", "Next");

        type(activity, "magic_link_code_input", "wrong");
        // Clicked without settling and then polled, because the rejection message may have gone
        // again by the time a full settle ends.
        find(activity, "magic_link_error").performClick();
        waitFor(() -> visibleTexts(activity).contains(
                "Apologies, that magic link is no longer valid. Request a new magic link to log in."));

        type(activity, "magic_link_code_input", code);
        click(activity, "magic_link_error");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("uk.co.valroro.feature.home.ui.MainActivity$EntryPoint", next.getComponent().getClassName());
        assertTrue(server.requests().contains("POST /api/v2/magic_sessions"));
    }

    @Test
    public void theTermsComeBeforeSignUpAndTheAcceptedVersionsAreStoredWithTheNewAccount() throws Exception {
        // An onboarding policy puts TermsPolicyFragment in front of sign-up; the version numbers 3
        // and 2 set for the terms and the privacy policy are the ones expected on the new account.
        server.config().setPolicy("onboarding", server.baseUrl() + "legal", 1);
        server.config().setPolicy("terms_conditions", server.baseUrl() + "terms", 3);
        server.config().setPolicy("privacy_policy", server.baseUrl() + "privacy", 2);
        Activity activity = AppStart.launch(context);
        click(activity, "action_button");
        assertTrue(shown(activity) instanceof TermsPolicyFragment);
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Terms and privacy policy", "I accept");

        // On the terms screen action_button is the accept button that moves on to sign-up.
        click(activity, "action_button");
        assertTrue(shown(activity) instanceof RegisterFragment);
        type(activity, "register_legacy_input", "bob@example.com");
        type(activity, "register_email_input", "correct horse");
        click(activity, "register_submit_button");

        JsonObject agreed = server.account("bob@example.com").getAsJsonObject("agreed_legal");
        assertEquals(2, agreed.get("privacy_policy_version").getAsInt());
        assertEquals(3, agreed.get("terms_conditions_version").getAsInt());
    }

    @Test
    public void accountSetupSavesTheNameAndCompletesOnboardingAndATakenNameGetsItsDialog() throws Exception {
        // A second account already holds the display name the setup tries first, so the server
        // answers that the name is taken.
        server.addAccount("bob@example.com", "secret", "Bob");
        AppStart.signIn(context, server, "ann@example.com", "secret");
        server.updateAccount("ann@example.com", a -> a.onboardingCompleted = false);
        Activity activity = AppStart.launch(context);
        assertTrue(shown(activity) instanceof SetupAccountFragment);

        type(activity, "input_edit_text", "Bob");
        click(activity, "submit_button");
        // Robolectric tracks the most recent dialog, which is how the conflict dialog is found
        // without a view id.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("That username is taken; try another one."));
        dialog.dismiss();
        // The refused name leaves onboarding incomplete, so the second try below still runs the
        // whole setup.
        assertFalse(server.account("ann@example.com").get("onboarding_completed").getAsBoolean());

        type(activity, "input_edit_text", "Annie");
        click(activity, "submit_button");
        JsonObject account = server.account("ann@example.com");
        assertEquals("Annie", account.get("display_name").getAsString());
        assertTrue(account.get("onboarding_completed").getAsBoolean());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("uk.co.valroro.feature.home.ui.MainActivity$EntryPoint", next.getComponent().getClassName());
    }

    @Test
    public void loggingOutFromTheSettingsEndsTheSessionAndTheNextStartIsSignedOut() throws Exception {
        // A device has an ANDROID_ID, which the log-out sends as its installation; Robolectric's has none.
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3");
        AppStart.signIn(context, server, "ann@example.com", "secret");
        FragmentActivity activity = (FragmentActivity) AppStart.launch(context);
        com.google.android.material.bottomnavigation.BottomNavigationView navigation =
                (com.google.android.material.bottomnavigation.BottomNavigationView) find(activity, "nav_view");
        // Selects the third bottom tab, at index 2, then settles so its fragment is created before
        // tab() looks it up.
        navigation.setSelectedItemId(navigation.getMenu().getItem(2).getItemId());
        AppStart.settle();
        // Finds the toolbar whose menu contains the item named Q1 and fires that item directly, as
        // tapping it would.
        int settingsItem = activity.getResources().getIdentifier("Q1", "id", activity.getPackageName());
        androidx.appcompat.widget.Toolbar toolbar = toolbarWith(tab(activity).requireView(), settingsItem);
        toolbar.getMenu().performIdentifierAction(settingsItem, 0);
        AppStart.settle();
        // The list shows only the rows that fit the screen; the row's own click handler runs as a tap would.
        androidx.preference.Preference logOut = ((androidx.preference.PreferenceFragmentCompat) tab(activity))
                .findPreference("logout_preference");
        assertEquals("Log out", String.valueOf(logOut.getTitle()));
        logOut.performClick();
        AppStart.settle();

        // The log-out ends the session on the server.
        assertTrue(server.requests().contains("DELETE /api/v1/session"));
        // The signed-out start opens in a new task, in place of the main screen.
        Intent shown = shadowOf(activity).getNextStartedActivity();
        // The equality is exact, so the intent must carry exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, shown.getFlags());
        // Builds the startup activity from the recorded intent and waits for its button to show,
        // since it may appear only after the looper has run.
        Activity welcome = org.robolectric.Robolectric.buildActivity(
                uk.co.valroro.feature.account.ui.startup.StartupActivity.class, shown).setup().get();
        waitFor(() -> find(welcome, "action_button") != null && find(welcome, "action_button").isShown());
        assertEquals("Continue", text(welcome, "action_button"));
        // A fresh launch also lands on the startup screen, so the session cleared above was not
        // restored from storage.
        Activity next = AppStart.launch(context);
        assertEquals("uk.co.valroro.feature.account.ui.startup.StartupActivity", next.getClass().getName());
        assertTrue(find(next, "action_button").isShown());
    }

    /**
     * Runs the main looper in short steps until the condition holds, for up to fifteen seconds: a
     * snackbar shows for less time than AppStart.settle() runs, and the machine may answer slowly.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The message supplier returns null, so a timeout fails with JUnit's bare assertion error.
        waitFor(condition, () -> null);
    }

    /** As waitFor, failing with the message that the supplier gives then (what the app did instead). */
    public static void waitFor(java.util.function.BooleanSupplier condition, java.util.function.Supplier<String> message)
            throws InterruptedException {
        // Up to 300 rounds of 50 ms, about fifteen seconds. Each round advances the paused main
        // looper's clock and runs any tasks that fall due, then sleeps so server threads can
        // answer. The condition is checked once more after the loop, so a late success still
        // passes. The message supplier is called even when the condition holds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(message.get(), condition.getAsBoolean());
    }

    /**
     * The tab's fragment is found by the tag formed from the selected item's id, and the screen
     * shown inside it is that fragment's primary navigation child. With no fragment under that tag
     * the chained call throws.
     */
    private static Fragment tab(FragmentActivity activity) {
        com.google.android.material.bottomnavigation.BottomNavigationView navigation =
                (com.google.android.material.bottomnavigation.BottomNavigationView) find(activity, "nav_view");
        return activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#" + navigation.getSelectedItemId())
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Depth-first, parent before children: returns the first Toolbar whose menu holds the item, or
     * null when none does. A view that is not a ViewGroup fails the loop test at once, so its
     * children are never searched.
     */
    private static androidx.appcompat.widget.Toolbar toolbarWith(View view, int itemId) {
        if (view instanceof androidx.appcompat.widget.Toolbar
                && ((androidx.appcompat.widget.Toolbar) view).getMenu().findItem(itemId) != null) {
            return (androidx.appcompat.widget.Toolbar) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            androidx.appcompat.widget.Toolbar found = toolbarWith(((ViewGroup) view).getChildAt(i), itemId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns whichever fragment sits in startup_fragment_container, or null when that container
     * holds none.
     */
    static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(
                activity.getResources().getIdentifier("startup_fragment_container", "id", activity.getPackageName()));
    }

    static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    /**
     * isShown is false when the view or any ancestor is not visible, so a hidden subtree is
     * skipped whole. Texts come in depth-first order; buttons and edit fields count, being
     * TextViews.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * getIdentifier returns 0 for a name with no id resource, so a mistyped name fails here
     * instead of naming the missing view.
     */
    static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return activity.findViewById(id);
    }

    static String text(Activity activity, String idName) {
        return ((TextView) find(activity, idName)).getText().toString();
    }

    /**
     * Clicking then settling suits screens that stay put; short-lived views such as snackbars need
     * performClick followed by waitFor instead.
     */
    static void click(Activity activity, String idName) throws Exception {
        find(activity, idName).performClick();
        AppStart.settle();
    }

    /**
     * Replaces the field's whole content without key events and without settling, so a click or
     * settle must follow for the app to react.
     */
    static void type(Activity activity, String idName, String text) {
        ((EditText) find(activity, idName)).setText(text);
    }
}

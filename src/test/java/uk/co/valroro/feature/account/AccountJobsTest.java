package uk.co.valroro.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static uk.co.valroro.feature.account.SignInTest.click;
import static uk.co.valroro.feature.account.SignInTest.find;
import static uk.co.valroro.feature.account.SignInTest.visibleTexts;
import static uk.co.valroro.feature.account.SignInTest.waitFor;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import uk.co.valroro.host.AppStart;

/** The account's jobs after sign-in: e-mail confirmation, edit account, walkthrough, welcome, single sign-on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private Context context;
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        Class.forName("uk.co.valroro.host.AndroidKeyStoreStandIn").getMethod("install").invoke(null);
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anUnconfirmedAddressGetsTheConfirmationDialogWhichResendsAndRefreshes() throws Exception {
        AppStart.signIn(context, server, "ann@example.com", "secret");
        server.updateAccount("ann@example.com", a -> {
            a.emailConfirmationRequired = true;
            a.emailConfirmed = false;
        });
        FragmentActivity activity = (FragmentActivity) AppStart.launch(context);
        waitFor(() -> find(activity, "floating_action_button") != null && find(activity, "floating_action_button").isShown());
        find(activity, "floating_action_button").performClick();
        waitFor(() -> confirmation(activity.getSupportFragmentManager()) != null);
        DialogFragment dialog = confirmation(activity.getSupportFragmentManager());
        waitFor(() -> dialog.getView() != null);
        View view = dialog.requireView();
        assertTrue(visibleTexts(view).contains("We sent a confirmation e-mail to ann@example.com."));

        view.findViewById(id(activity, "resendEmailConfirmation")).performClick();
        waitFor(() -> visibleTexts(dialog.requireDialog().getWindow().getDecorView()).contains("Confirmation e-mail sent."));
        assertTrue(server.requests().contains("POST /api/v1/account/confirmations/resend"));

        server.updateAccount("ann@example.com", a -> a.emailConfirmed = true);
        view.findViewById(id(activity, "closeEmailConfirmation")).performClick();
        AppStart.settle();
        assertNull(confirmation(activity.getSupportFragmentManager()));
        find(activity, "floating_action_button").performClick();
        AppStart.settle();
        assertNull(confirmation(activity.getSupportFragmentManager()));
    }

    @Test
    public void theWalkthroughAfterSetupMarksEachStepSeenAndItsFinishOpensTheConfiguredLink() throws Exception {
        server.config().setWalkthrough(true, "Let's go", "/members");
        server.config().addWalkthroughStep("s1", "Welcome", "Glad you are here.");
        server.config().addWalkthroughStep("s2", "Groups", "Join a group to begin.");
        AppStart.signIn(context, server, "ann@example.com", "secret");
        server.updateAccount("ann@example.com", a -> a.walkthroughCompleted = false);
        Activity activity = AppStart.launch(context);
        assertTrue(SignInTest.shown(activity) instanceof uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragment);
        assertTrue(visibleTexts(activity).contains("Welcome"));
        assertTrue(visibleTexts(activity).contains("Glad you are here."));

        click(activity, "next_button");
        assertTrue(server.requests().contains("POST /api/v2/walkthrough_steps/s1/mark_seen"));
        waitFor(() -> visibleTexts(activity).contains("Join a group to begin."));
        assertEquals("Let's go", SignInTest.text(activity, "next_button"));
        assertFalse(walkthroughCompleted("ann@example.com"));

        click(activity, "next_button");
        assertTrue(server.requests().contains("POST /api/v2/walkthrough_steps/s2/mark_seen"));
        android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("uk.co.valroro.feature.home.ui.MainActivity$EntryPoint", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(walkthroughCompleted("ann@example.com"));
    }

    @Test
    public void aBuildWithAnOnboardingVideoPlaysItFromTheServerAndContinueOpensSignUp() throws Exception {
        String folder = server.addFolder(null, "Intro", "list", null);
        String video = server.addFile(folder, "intro.mp4", "Video", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // As a build whose bundled configuration names the video: the app reads that file once and keeps it.
        uk.co.valroro.feature.configuration.domain.BundledConfiguration bundled = dagger.hilt.EntryPoints
                .get(context, uk.co.valroro.application.DiscipleApplication.Dependencies.class)
                .getSentryConfig().getGetBundledConfiguration().invoke().blockingGet();
        java.lang.reflect.Field url = bundled.getClass().getDeclaredField("onBoardingVideoUrl");
        url.setAccessible(true);
        url.set(bundled, server.baseUrl() + "files/" + video);

        Activity activity = AppStart.launch(context);
        assertTrue(SignInTest.shown(activity) instanceof uk.co.valroro.feature.account.ui.welcome.WelcomeVideoFragment);
        waitFor(() -> server.requests().contains("GET /files/" + video));
        assertTrue(find(activity, "welcome_check_box").isShown());

        click(activity, "welcome_button");
        assertTrue(SignInTest.shown(activity) instanceof uk.co.valroro.feature.account.ui.register.RegisterFragment);
        assertEquals("Sign up", SignInTest.text(activity, "register_title"));
    }

    private boolean walkthroughCompleted(String email) {
        boolean[] completed = new boolean[1];
        server.updateAccount(email, a -> completed[0] = a.walkthroughCompleted);
        return completed[0];
    }

    private static DialogFragment confirmation(FragmentManager manager) {
        Fragment found = manager.findFragmentByTag("EmailConfirmationFragment");
        for (Fragment child : manager.getFragments()) {
            if (found == null) {
                found = confirmation(child.getChildFragmentManager());
            }
        }
        return (DialogFragment) found;
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}

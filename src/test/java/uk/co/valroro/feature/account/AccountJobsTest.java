/*
 * Robolectric tests that start the app against a local API server and drive account flows through
 * the real screens. The flows are the e-mail confirmation dialog, the walkthrough, the bundled
 * onboarding video, and SAML and OpenID sign-on. Each test gets a fresh server from startServer,
 * which stopServer stops, and checks both what the screens show and which requests reached the
 * server. Sign-on is played by hand: intents started for a result are built into activities, a
 * shadow WebView engine fetches the provider's pages over HTTP, and an HTTP client acts as the
 * browser, with each result fed back to the activity that launched the flow.
 */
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
import android.content.Intent;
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

/** The account's jobs: e-mail confirmation, walkthrough, the welcome video, single sign-on with SAML and OpenID. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private Context context;
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Calls the named class's static install by reflection, with no instance, before the
        // application context is used, so whatever it sets up is in place when the server and the
        // app start.
        Class.forName("uk.co.valroro.host.AndroidKeyStoreStandIn").getMethod("install").invoke(null);
        context = RuntimeEnvironment.getApplication();
        // Every request assertion and account update below reads and writes this server.
        server = AppStart.startServer(context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs ann in with an unconfirmed address and opens the confirmation dialog from the button. */
    private DialogFragment openConfirmation() throws Exception {
        AppStart.signIn(context, server, "ann@example.com", "secret");
        // The flags change after sign-in, so the app launched next finds an address that still
        // needs confirming.
        server.updateAccount("ann@example.com", a -> {
            a.emailConfirmationRequired = true;
            a.emailConfirmed = false;
        });
        FragmentActivity activity = (FragmentActivity) AppStart.launch(context);
        // The button is looked up again inside the condition because it may be missing or hidden
        // until the first screen has loaded.
        waitFor(() -> find(activity, "floating_action_button") != null && find(activity, "floating_action_button").isShown());
        find(activity, "floating_action_button").performClick();
        // There are two waits: one for the fragment to be added, then one for its view, which is
        // created later.
        waitFor(() -> confirmation(activity.getSupportFragmentManager()) != null);
        DialogFragment dialog = confirmation(activity.getSupportFragmentManager());
        waitFor(() -> dialog.getView() != null);
        return dialog;
    }

    @Test
    public void anUnconfirmedAddressGetsTheConfirmationDialogWhichResendsAndRefreshes() throws Exception {
        DialogFragment dialog = openConfirmation();
        FragmentActivity activity = dialog.requireActivity();
        View view = dialog.requireView();
        assertTrue(visibleTexts(view).contains("We sent a confirmation e-mail to ann@example.com."));
        AppStart.assertReadable(dialog.requireDialog().getWindow().getDecorView(), "We sent a confirmation e-mail");

        // Resend must reach the resend endpoint on the server and show its own message in the
        // dialog's window.
        view.findViewById(id(activity, "resendEmailConfirmation")).performClick();
        waitFor(() -> visibleTexts(dialog.requireDialog().getWindow().getDecorView()).contains("Confirmation e-mail sent."));
        assertTrue(server.requests().contains("POST /api/v1/account/confirmations/resend"));

        // Once the server reports the address as confirmed, closing the dialog and tapping the
        // button again must not bring the dialog back.
        server.updateAccount("ann@example.com", a -> a.emailConfirmed = true);
        view.findViewById(id(activity, "closeEmailConfirmation")).performClick();
        AppStart.settle();
        assertNull(confirmation(activity.getSupportFragmentManager()));
        find(activity, "floating_action_button").performClick();
        AppStart.settle();
        assertNull(confirmation(activity.getSupportFragmentManager()));
    }

    @Test
    public void contactingSupportWithNoMailAppClosesTheConfirmationDialog() throws Exception {
        DialogFragment dialog = openConfirmation();
        FragmentActivity activity = dialog.requireActivity();
        // No app on the device answers a mail intent.
        org.robolectric.Shadows.shadowOf((android.app.Application) context).checkActivities(true);
        // With activity checks on, starting an intent that no activity resolves throws, as on a
        // device; the dialog must still be gone afterwards.
        dialog.requireView().findViewById(id(activity, "contactSupport")).performClick();
        AppStart.settle();
        assertNull(confirmation(activity.getSupportFragmentManager()));
    }

    @Test
    public void theWalkthroughAfterSetupMarksEachStepSeenAndItsFinishOpensTheConfiguredLink() throws Exception {
        // The label set here is the text of the last step's next button, as asserted below. The
        // third value is the finish link, which is null in the next test.
        server.config().setWalkthrough(true, "Let's go", "/members");
        server.config().addWalkthroughStep("s1", "Welcome", "Glad you are here.");
        server.config().addWalkthroughStep("s2", "Groups", "Join a group to begin.");
        Activity activity = startOnTheWalkthrough();
        assertTrue(visibleTexts(activity).contains("Welcome"));
        assertTrue(visibleTexts(activity).contains("Glad you are here."));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Welcome", "Glad you are here.");

        click(activity, "next_button");
        // Each Next marks the current step seen on the server before the pager moves on.
        assertTrue(server.requests().contains("POST /api/v2/walkthrough_steps/s1/mark_seen"));
        waitFor(() -> visibleTexts(activity).contains("Join a group to begin."));
        assertEquals("Let's go", SignInTest.text(activity, "next_button"));
        // Completion is recorded only after the last step, not after the first one.
        assertFalse(walkthroughCompleted("ann@example.com"));

        click(activity, "next_button");
        assertTrue(server.requests().contains("POST /api/v2/walkthrough_steps/s2/mark_seen"));
        assertTheMainScreenOpens(activity);
        assertTrue(walkthroughCompleted("ann@example.com"));
    }

    @Test
    public void aWalkthroughWithoutAFinishLinkOpensTheMainScreenWhenItsLastStepIsDone() throws Exception {
        server.config().setWalkthrough(true, "Let's go", null);
        server.config().addWalkthroughStep("s1", "Welcome", "Glad you are here.");
        Activity activity = startOnTheWalkthrough();

        click(activity, "next_button");
        assertTrue(walkthroughCompleted("ann@example.com"));
        assertTheMainScreenOpens(activity);
    }

    @Test
    public void aConfirmedStepTickedAgainAfterGoingBackStaysConfirmed() throws Exception {
        server.config().setWalkthrough(true, "Let's go", "/members");
        // The trailing true gives this step the agree box that tickTheFirstStepsBox taps.
        server.config().addWalkthroughStep("s1", "Rules", "Be kind to each other.", true);
        server.config().addWalkthroughStep("s2", "Groups", "Join a group to begin.");
        Activity activity = startOnTheWalkthrough();
        tickTheFirstStepsBox(activity);
        click(activity, "next_button");
        waitFor(() -> visibleTexts(activity).contains("Join a group to begin."));

        // Back on the confirmed step, the box is unticked and ticked again before going on.
        androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) find(activity, "view_pager");
        // The pager jumps back without animation, so the first page's view holder is at adapter
        // position 0 right away.
        pager.setCurrentItem(0, false);
        AppStart.settle();
        tickTheFirstStepsBox(activity);
        // Two taps untick the box and tick it again, so it ends ticked.
        tickTheFirstStepsBox(activity);
        click(activity, "next_button");
        waitFor(() -> pager.getCurrentItem() == 1);
        // Even though Next was pressed twice on this step, the step is marked seen only once.
        assertEquals(1, server.requests().stream().filter("POST /api/v2/walkthrough_steps/s1/mark_seen"::equals).count());
    }

    /** Taps the agree box of the walkthrough's first step. */
    private static void tickTheFirstStepsBox(Activity activity) throws Exception {
        // ViewPager2's first child is its inner RecyclerView, whose view holders hold the pages.
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) ((android.view.ViewGroup) find(activity, "view_pager")).getChildAt(0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(id(activity, "step_check_box")).performClick();
        AppStart.settle();
    }

    /** Ann signed in with her walkthrough not yet completed: the start shows the walkthrough. */
    private Activity startOnTheWalkthrough() throws Exception {
        AppStart.signIn(context, server, "ann@example.com", "secret");
        // The flag is cleared after sign-in, so the launch lands on the walkthrough rather than
        // the main screen.
        server.updateAccount("ann@example.com", a -> a.walkthroughCompleted = false);
        Activity activity = AppStart.launch(context);
        assertTrue(SignInTest.shown(activity) instanceof uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragment);
        return activity;
    }

    private static void assertTheMainScreenOpens(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so each call returns the next
        // intent started.
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("uk.co.valroro.feature.home.ui.MainActivity$EntryPoint", next.getComponent().getClassName());
        // The walkthrough's activity finishes as it hands over to the main screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBuildWithAnOnboardingVideoPlaysItFromTheServerAndContinueOpensSignUp() throws Exception {
        // addFolder and addFile return the ids that build the file's path below.
        String folder = server.addFolder(null, "Intro", "list", null);
        String video = server.addFile(folder, "intro.mp4", "Video", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // As a build whose bundled configuration names the video: the app reads that file once and keeps it.
        uk.co.valroro.feature.configuration.domain.BundledConfiguration bundled = dagger.hilt.EntryPoints
                .get(context, uk.co.valroro.application.DiscipleApplication.Dependencies.class)
                .getSentryConfig().getGetBundledConfiguration().invoke().blockingGet();
        // The private field is made writable and pointed at the file on this test server before
        // launch, so the welcome screen loads that file.
        java.lang.reflect.Field url = bundled.getClass().getDeclaredField("onBoardingVideoUrl");
        url.setAccessible(true);
        url.set(bundled, server.baseUrl() + "files/" + video);

        Activity activity = AppStart.launch(context);
        assertTrue(SignInTest.shown(activity) instanceof uk.co.valroro.feature.account.ui.welcome.WelcomeVideoFragment);
        // The video counts as loaded from the server once its GET request is recorded there.
        waitFor(() -> server.requests().contains("GET /files/" + video));
        assertTrue(find(activity, "welcome_check_box").isShown());

        click(activity, "welcome_button");
        assertTrue(SignInTest.shown(activity) instanceof uk.co.valroro.feature.account.ui.register.RegisterFragment);
        assertEquals("Sign up", SignInTest.text(activity, "register_title"));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = WebEngine.class)
    public void samlSignInGoesThroughTheProvidersPageAndTheServersSessionOpensTheMainScreen() throws Exception {
        server.addAccount("ann@example.com", "secret", "Ann");
        // The provider is this machine under another host name, as the configuration names it.
        String provider = server.baseUrl().replace("127.0.0.1", "localhost") + "saml/embed";
        server.config().setSaml(provider, "Sign in with SSO");
        Activity activity = AppStart.launch(context);
        // In SAML mode the form reached through the action button offers only the SSO button and
        // no e-mail field.
        click(activity, "action_button");
        assertEquals("Sign in with SSO", SignInTest.text(activity, "register_submit_button"));
        assertFalse(visibleTexts(activity).contains("E-mail"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Sign in with SSO");
        click(activity, "register_submit_button");
        // The SAML flow is started for a result. Its intent is built into a real activity so that
        // its WebView can be inspected.
        Intent saml = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        @SuppressWarnings("unchecked")
        Activity flow = org.robolectric.Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(saml.getComponent().getClassName()), saml).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) find(flow, "saml_web_view");
        // The shadow records the URL the activity asked for without fetching anything.
        assertEquals(provider, org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());

        // A second WebEngine wraps the same WebView so that the pages are actually fetched and the
        // view's client is told of them.
        WebEngine engine = new WebEngine(web);
        engine.open(provider);
        assertTrue(engine.page.contains("Sign in"));
        // A wrong password comes first: the provider's page reports the error and the flow stays
        // open.
        engine.submit(provider.replace("embed", "sso"), "email=ann%40example.com&password=wrong");
        assertTrue(engine.page.contains("Invalid email or password"));
        engine.submit(provider.replace("embed", "sso"), "email=ann%40example.com&password=secret");
        // The engine follows the 302 responses, so url ends on the server's saml/acs path once the
        // right password is sent.
        assertTrue(engine.url.startsWith(server.baseUrl() + "saml/acs"));
        waitFor(flow::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(flow).getResultCode());

        // The result is handed to the launching activity by hand, as the flow's activity ran
        // outside it.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(saml, Activity.RESULT_OK, null);
        AppStart.settle();
        AppStart.settle();
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("uk.co.valroro.feature.home.ui.MainActivity$EntryPoint", next.getComponent().getClassName());
    }

    @Test
    public void openIdSignOnGoesThroughTheProvidersPageAndTokenAndTheServersCallbackOpensTheMainScreen() throws Exception {
        server.addAccount("ann@example.com", "secret", "Ann");
        // The label passed to serve is what the sign-on button shows, as asserted below.
        server.openIdProvider().serve("Sign in with OpenID");
        // Without a browser on the device, the app would have nothing to open the provider's page
        // with.
        installBrowser();
        Activity activity = AppStart.launch(context);
        click(activity, "action_button");
        assertEquals("Sign in with OpenID", SignInTest.text(activity, "register_submit_button"));

        // The person cancels on the provider's page: the app shows its error and offers the button again.
        String redirect = signOnInBrowser(activity, "cancel=1");
        assertTrue(redirect.contains("error=access_denied"));
        String generic = activity.getString(activity.getResources().getIdentifier("error_generic", "string", activity.getPackageName()));
        waitFor(() -> visibleTexts(activity).contains(generic));
        // After a cancel, the button must be enabled again so that sign-on can be retried.
        assertTrue(find(activity, "register_submit_button").isEnabled());

        redirect = signOnInBrowser(activity, "email=ann%40example.com&password=secret");
        // A successful submit redirects to the app's redirect URI with a code, which the app then
        // posts to the server's OpenID callback.
        assertTrue(redirect.startsWith(stub.api.OpenIdProviderStandIn.REDIRECT_URI + "?code="));
        waitFor(() -> server.requests().contains("POST /api/v1/openid_connect/callback"));
        AppStart.settle();
        // Exactly one session exists, so the cancelled attempt created none.
        assertEquals(1, server.sessionCount());
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("uk.co.valroro.feature.home.ui.MainActivity$EntryPoint", next.getComponent().getClassName());
    }

    /** A browser on the device, for AppAuth's BrowserSelector. */
    private void installBrowser() {
        android.content.pm.PackageInfo browser = new android.content.pm.PackageInfo();
        browser.packageName = "org.example.browser";
        browser.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("00")};
        org.robolectric.shadows.ShadowPackageManager packages = org.robolectric.Shadows.shadowOf(context.getPackageManager());
        packages.installPackage(browser);
        android.content.ComponentName component = new android.content.ComponentName(browser.packageName, "org.example.browser.Browser");
        // One launchable component, whose filter below answers VIEW intents for http and https in
        // the BROWSABLE and DEFAULT categories.
        packages.addActivityIfNotPresent(component);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(component, filter);
    }

    /**
     * Taps the sign-on button and plays the device's part: AppAuth's activity opens the browser on
     * the provider's page, where the person submits the form; the browser hands the redirect to the
     * app's redirect receiver, and AppAuth's activity returns its result. Returns the redirect.
     */
    @SuppressWarnings("unchecked")
    private String signOnInBrowser(Activity activity, String form) throws Exception {
        click(activity, "register_submit_button");
        Intent start = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        org.robolectric.android.controller.ActivityController<Activity> manager = org.robolectric.Robolectric.buildActivity(
                (Class<Activity>) Class.forName(start.getComponent().getClassName()), start).setup();
        // Once set up, AppAuth's activity starts the browser intent, which must be aimed at the
        // installed browser package.
        Intent browse = org.robolectric.Shadows.shadowOf(manager.get()).getNextStartedActivity();
        assertEquals("org.example.browser", browse.getPackage());

        java.net.http.HttpClient browser = java.net.http.HttpClient.newBuilder().proxy(java.net.ProxySelector.getDefault()).build();
        java.net.URI page = java.net.URI.create(browse.getDataString());
        assertTrue(browser.send(java.net.http.HttpRequest.newBuilder(page).build(),
                java.net.http.HttpResponse.BodyHandlers.ofString()).body().contains("Sign in"));
        // The default client does not follow redirects, so the Location header of the form's
        // response is the redirect, as a browser would receive it.
        String redirect = browser.send(java.net.http.HttpRequest.newBuilder(page)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(java.net.http.HttpRequest.BodyPublishers.ofString(form)).build(),
                java.net.http.HttpResponse.BodyHandlers.discarding()).headers().firstValue("Location").orElseThrow();

        // The redirect is resolved like a link tapped in a browser, so the activity registered for
        // the redirect URI receives it.
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(redirect)).addCategory(Intent.CATEGORY_BROWSABLE);
        String receiver = context.getPackageManager().resolveActivity(view, 0).activityInfo.name;
        Activity received = org.robolectric.Robolectric.buildActivity(
                (Class<Activity>) Class.forName(receiver), view).create().get();
        // The receiver forwards an intent, which is delivered to the paused AppAuth activity as a
        // new intent; on resume that activity finishes with its result.
        manager.pause().newIntent(org.robolectric.Shadows.shadowOf(received).getNextStartedActivity()).resume();
        assertTrue(manager.get().isFinishing());
        // The result code and data of AppAuth's activity are handed to the sign-on screen as the
        // reply to its request.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(start,
                org.robolectric.Shadows.shadowOf(manager.get()).getResultCode(),
                org.robolectric.Shadows.shadowOf(manager.get()).getResultIntent());
        return redirect;
    }

    /**
     * The device's web engine, which Robolectric's WebView lacks: it loads each page over HTTP, posts
     * a form as a person would, follows redirects, tells the page client of each page, reports a
     * drawn page, and answers the page's window.pwaToken from the page's script.
     */
    @org.robolectric.annotation.Implements(android.webkit.WebView.class)
    public static class WebEngine extends org.robolectric.shadows.ShadowWebView {
        private final java.net.http.HttpClient http = java.net.http.HttpClient.newHttpClient();
        private android.webkit.WebView web;
        /**
         * url and page hold the last address loaded and its body, after any redirects, for the
         * tests to read.
         */
        String url;
        String page;

        /**
         * Robolectric creates shadows through this public no-argument constructor; the tests use
         * the other constructor directly.
         */
        public WebEngine() {
        }

        WebEngine(android.webkit.WebView web) {
            this.web = web;
        }

        @org.robolectric.annotation.Implementation
        protected boolean postVisualStateCallback(long requestId, android.webkit.WebView.VisualStateCallback callback) {
            // Completes later on the main looper, as a real engine would once the page is drawn,
            // so code waiting for the drawn page resumes when the looper runs.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onComplete(requestId));
            return true;
        }

        void open(String address) throws Exception {
            load(java.net.http.HttpRequest.newBuilder(java.net.URI.create(address)).GET().build());
        }

        void submit(String action, String form) throws Exception {
            load(java.net.http.HttpRequest.newBuilder(java.net.URI.create(action))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(java.net.http.HttpRequest.BodyPublishers.ofString(form)).build());
        }

        private void load(java.net.http.HttpRequest request) throws Exception {
            url = request.uri().toString();
            org.robolectric.shadows.ShadowWebView shadow = org.robolectric.Shadows.shadowOf(web);
            // The client hears of the start of the page before the fetch and of its end after the
            // fetch, in the order a WebView reports them.
            shadow.getWebViewClient().onPageStarted(web, url, null);
            java.net.http.HttpResponse<String> response = http.send(request, java.net.http.HttpResponse.BodyHandlers.ofString());
            // Only 302 is followed. The next page is fetched with GET, so a form body is not sent
            // again, and the redirect itself fires no onPageFinished.
            if (response.statusCode() == 302) {
                open(response.headers().firstValue("Location").orElseThrow());
                return;
            }
            page = response.body();
            shadow.getWebViewClient().onPageFinished(web, url);
            AppStart.settle();
            // Takes the value assigned in the page's script, matching lazily up to the first
            // closing tag. For example, a pwaToken assignment of "abc" yields "abc" with its
            // quotes.
            java.util.regex.Matcher script = java.util.regex.Pattern.compile("window.pwaToken = (.*?);</script>").matcher(page);
            // Answered only when the app's last script asked for window.pwaToken and left a
            // callback. A page without the assignment answers the string null, as a script that
            // yields undefined would.
            if ("window.pwaToken".equals(shadow.getLastEvaluatedJavascript()) && shadow.getLastEvaluatedJavascriptCallback() != null) {
                shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(script.find() ? script.group(1) : "null");
                AppStart.settle();
            }
        }
    }

    private boolean walkthroughCompleted(String email) {
        // A one-element array lets the lambda hand the value out; here updateAccount only reads
        // the account.
        boolean[] completed = new boolean[1];
        server.updateAccount(email, a -> completed[0] = a.walkthroughCompleted);
        return completed[0];
    }

    private static DialogFragment confirmation(FragmentManager manager) {
        // Checks this manager first, then searches child managers depth first. Once a fragment is
        // found the loop keeps going but stops descending, so the first match is returned.
        Fragment found = manager.findFragmentByTag("EmailConfirmationFragment");
        for (Fragment child : manager.getFragments()) {
            if (found == null) {
                found = confirmation(child.getChildFragmentManager());
            }
        }
        return (DialogFragment) found;
    }

    private static int id(Activity activity, String name) {
        // getIdentifier returns 0 for an unknown name, so findViewById then finds no view.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}

/*
 * Runs the paywall from launch for an account with nothing bought. startPremiumUnpaid turns on the
 * paywall flags, registers a plan on the server, and puts a matching product into
 * UnpaidBillingClient's static catalog before sign-in and launch. The tests tap buy, restore, or
 * delete account and check the activity result, snackbar texts, fragments, and purchase
 * verifications the server recorded. ownInStore fills the client's static owned map, and
 * stopServer clears both static collections so later tests start empty. startServer marks the
 * active network as having internet for every test.
 */
package uk.co.valroro.feature.paywall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.UnpaidBillingClient;
import com.google.gson.JsonObject;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/** The paywall and its purchases, each from the program's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    static {
        // Runs once on class load, ahead of every @Before method.
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        // The device is online: the paywall's calls wait for a network with internet.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        // The capability is added to a copy of the active network's capabilities, which is then
        // set back on that network so the connectivity manager reports it.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @After
    public void stopServer() {
        server.stop();
        // catalog and owned are static, so they outlive a test instance and are cleared here;
        // otherwise a product or purchase would carry into the next test.
        UnpaidBillingClient.catalog.clear();
        UnpaidBillingClient.owned.clear();
    }

    /**
     * The plan's product id, gold_monthly, must match the catalog entry's productId for the
     * paywall to show a price. The flags, plan, and catalog entry are all set before sign-in and
     * launch.
     */
    private Activity startPremiumUnpaid() throws Exception {
        server.config().setFlag("forced_trial_enabled", true);
        server.config().setFlag("subscriptions_enabled", true);
        server.addPaywallPlan("Gold", context.getPackageName(), "gold_monthly");
        // The phase price is 4990000 micros, that is 4.99, and its formattedPrice "4,99 EUR" with
        // billing period P1M is what the first test expects to see as "4,99 EUR per month" under
        // "Monthly".
        UnpaidBillingClient.catalog.add("{\"productId\":\"gold_monthly\",\"type\":\"subs\",\"title\":\"Gold\","
                + "\"name\":\"Gold\",\"description\":\"All posts\",\"subscriptionOfferDetails\":[{\"basePlanId\":\"monthly\","
                + "\"offerIdToken\":\"offer-1\",\"offerTags\":[],\"pricingPhases\":[{\"priceAmountMicros\":4990000,"
                + "\"priceCurrencyCode\":\"EUR\",\"formattedPrice\":\"4,99 EUR\",\"billingPeriod\":\"P1M\","
                + "\"recurrenceMode\":1,\"billingCycleCount\":0}]}]}");
        AppStart.signIn(context, server, "ann@example.com", "secret");
        // WorkManager is started before launch, which the buy test relies on when its later verify
        // job runs.
        AppStart.startWorkManager(context);
        return AppStart.launch(context);
    }

    @Test
    public void aPremiumAppWithNothingBoughtStartsOnThePaywallWithItsPlans() throws Exception {
        Activity activity = startPremiumUnpaid();

        // With nothing bought, the launch lands on the paywall entry point activity instead of the
        // main screen.
        assertEquals("uk.co.valroro.feature.paywall.ui.PaywallActivity$EntryPoint", activity.getClass().getName());
        assertTrue(server.requests().contains("GET /api/v1/paywall"));
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Monthly", "4,99 EUR per month", "Restore purchases")));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Monthly", "4,99 EUR per month", "Restore purchases");
    }

    @Test
    public void buyingAPlanFromAStoreThatCannotSellEndsThePurchaseWithTheBillingError() throws Exception {
        Activity activity = startPremiumUnpaid();

        view(activity, "buy").performClick();
        AppStart.settle();

        // The activity finishes with RESULT_OK even on failure; the billing error comes back in
        // the ERROR_MESSAGE extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String error = shadowOf(activity).getResultIntent().getStringExtra("ERROR_MESSAGE");
        assertTrue(error, error.contains("BILLING_UNAVAILABLE"));
        // The plans stay on screen after the failed purchase.
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Monthly"));
    }

    @Test
    public void restoringWithNothingBoughtSaysThereIsNothingToRestore() throws Exception {
        Activity activity = startPremiumUnpaid();
        assertEquals("uk.co.valroro.feature.paywall.ui.PaywallActivity$EntryPoint", activity.getClass().getName());

        view(activity, "restore_purchases").performClick();
        // The answer is a snackbar, which goes after a few seconds of the looper's time; a loaded machine may take a while to give it.
        boolean said = false;
        // At most 200 rounds: each advances the main looper clock by 20 ms and then sleeps 50 ms
        // of real time. That is 4 s of looper time and about 10 s of wall time before the
        // assertion gives up.
        for (int i = 0; i < 200 && !said; i++) {
            // idleFor runs the main looper's tasks due within the step, while the real sleep lets
            // background threads finish their work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
            said = texts(activity.getWindow().getDecorView()).contains("No purchases to restore.");
        }
        assertTrue(said);
    }

    @Test
    public void restoringASubscriptionTheStoreHoldsVerifiesItWithTheServer() throws Exception {
        Activity activity = startPremiumUnpaid();
        // The purchase is placed in the store before restore is tapped, so the store's answer
        // contains it.
        ownInStore("gold_monthly", "token-restored");

        view(activity, "restore_purchases").performClick();
        boolean said = false;
        for (int i = 0; i < 200 && !said; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
            said = texts(activity.getWindow().getDecorView()).contains("Your purchases were restored.");
        }
        assertTrue(said);
        List<JsonObject> verified = server.purchases().verified("ann@example.com");
        // Exactly one verification is expected, carrying the product and token the store held.
        assertEquals(1, verified.size());
        assertEquals("gold_monthly", verified.get(0).get("subscription_id").getAsString());
        assertEquals("token-restored", verified.get(0).get("token").getAsString());
    }

    @Test
    public void buyingAPlanTheStoreHoldsVerifiesItAndTheWorkerVerifiesItAgainLater() throws Exception {
        Activity activity = startPremiumUnpaid();
        ownInStore("gold_monthly", "token-bought");
        // A device's network with internet is validated too, as the verify job's network constraint asks.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        view(activity, "buy").performClick();
        // Up to four settles, stopping as soon as the first verification reaches the server.
        for (int i = 0; i < 4 && server.purchases().verified("ann@example.com").isEmpty(); i++) {
            AppStart.settle();
        }
        assertEquals(1, server.purchases().verified("ann@example.com").size());

        // The verify job waits a minute before it runs.
        for (int i = 0; i < 8 && server.purchases().verified("ann@example.com").size() < 2; i++) {
            // Each round moves the looper 61 s, past the job's minute. At most eight rounds, 488
            // s, are allowed before the count must be two.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            AppStart.settle();
        }
        List<JsonObject> verified = server.purchases().verified("ann@example.com");
        assertEquals(2, verified.size());
        // The second verification, at index 1, carries the same token as the bought purchase.
        assertEquals("token-bought", verified.get(1).get("token").getAsString());
    }

    /** The store holds a subscription that this user bought elsewhere (only a test may say so). */
    private void ownInStore(String subscriptionId, String token) throws Exception {
        // Purchases are listed under the subscription product type. The Purchase is built from
        // JSON naming the product, this app's package, the token, and a purchase state, followed
        // by a signature string.
        UnpaidBillingClient.owned.put(BillingClient.ProductType.SUBS, new CopyOnWriteArrayList<>(List.of(new Purchase(
                "{\"productId\":\"" + subscriptionId + "\",\"packageName\":\"" + context.getPackageName()
                        + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":1,\"autoRenewing\":true}",
                "signature"))));
    }

    @Test
    public void deleteAccountOpensFromThePaywallOfAPremiumApp() throws Exception {
        Activity activity = startPremiumUnpaid();
        View deleteAccount = view(activity, "delete_account");
        assertEquals(View.VISIBLE, deleteAccount.getVisibility());

        deleteAccount.performClick();
        AppStart.settle();

        // Index 1 is the second fragment in the activity's fragment manager; the test expects the
        // delete-account fragment there after the paywall's own.
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(1);
        assertTrue(shown instanceof DeleteAccountOnPaywallFragment);
        assertTrue(shown.isResumed());
        // Besides checking the fragment's type and resumed state, the test reads its title and
        // buttons on the whole window.
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Delete account", "Delete everything", "Delete my account", "Keep my account");
    }

    /**
     * Looks up a view by resource name across the whole activity; an unknown name gives a null
     * view.
     */
    private static View view(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /**
     * Unlike NotificationCentreTest's walk, it checks only each view's own visibility. Any view
     * not VISIBLE, including GONE or INVISIBLE, ends its branch, and empty texts are skipped. It
     * is package-visible for other tests here.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}

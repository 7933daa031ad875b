package uk.co.valroro.feature.paywall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import com.android.billingclient.api.UnpaidBillingClient;

import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;
import uk.co.valroro.lib.auth.EncryptedSharedPrefFactory;

/** The paywall and its purchases, each from the program's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        Field cache = EncryptedSharedPrefFactory.class.getDeclaredField("cachedPreferences");
        cache.setAccessible(true);
        ((AtomicReference<?>) cache.get(null)).set(null);
        context = RuntimeEnvironment.getApplication();
        server = AppStart.serverOf(context);
    }

    @After
    public void stopServer() {
        server.stop();
        UnpaidBillingClient.catalog.clear();
    }

    private Activity startPremiumUnpaid() throws Exception {
        server.config().setFlag("forced_trial_enabled", true);
        server.config().setFlag("subscriptions_enabled", true);
        server.addPaywallPlan("Gold", context.getPackageName(), "gold_monthly");
        UnpaidBillingClient.catalog.add("{\"productId\":\"gold_monthly\",\"type\":\"subs\",\"title\":\"Gold\","
                + "\"name\":\"Gold\",\"description\":\"All posts\",\"subscriptionOfferDetails\":[{\"basePlanId\":\"monthly\","
                + "\"offerIdToken\":\"offer-1\",\"offerTags\":[],\"pricingPhases\":[{\"priceAmountMicros\":4990000,"
                + "\"priceCurrencyCode\":\"EUR\",\"formattedPrice\":\"4,99 EUR\",\"billingPeriod\":\"P1M\","
                + "\"recurrenceMode\":1,\"billingCycleCount\":0}]}]}");
        AppStart.signInOn(context, server, "ann@example.com", "secret");
        return AppStart.launchApp(context);
    }

    @Test
    public void aPremiumAppWithNothingBoughtStartsOnThePaywall() throws Exception {
        Activity activity = startPremiumUnpaid();

        assertEquals("uk.co.valroro.feature.paywall.ui.PaywallActivity$EntryPoint", activity.getClass().getName());
        assertTrue(server.requests().contains("GET /api/v1/paywall"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Restore purchases"));
    }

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

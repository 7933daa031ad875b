/*
 * One Robolectric test reaches search from the menu's "All posts" feed, opens a sold article and
 * checks the purchase dialog built from the server's product and from the billing catalog entry.
 * Before starts the API server and signs in. After stops it and also clears
 * UnpaidBillingClient.catalog, a static list that would otherwise keep this test's entry for later
 * tests. Helpers search only visible subtrees for views by type and text, and clickText climbs
 * from the matched text to the nearest clickable view.
 */
package uk.co.valroro.feature.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.UnpaidBillingClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import stub.api.ApiServer;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/** The in-app product dialog, opened by an article that is sold as an in-app product, found by search. */
@RunWith(RobolectricTestRunner.class)
public class InAppProductDialogTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        AppStart.signIn(context, server, "ann@example.com", "secret");
    }

    @After
    public void stop() {
        server.stop();
        UnpaidBillingClient.catalog.clear();
    }

    @Test
    public void aSoldArticleOpensTheProductDialogWhoseBuyEndsWithTheStoresError() throws Exception {
        String library = server.addFolder(null, "Library", "list", null);
        // The file's key is tied to the product key "songbook", which also appears in the dialog's
        // fragment tag and in the purser request that is checked below.
        server.sell(false, server.addFile(library, "Sunday notes", "Article", "notes".getBytes()), "songbook");
        server.purchases().addProduct("songbook", "songbook_once", false);
        // The catalog entry's productId matches the one registered above, and priceAmountMicros
        // 2990000 is 2.99 in millionths of a unit, which the dialog shows through formattedPrice
        // as "Buy for 2,99 EUR".
        UnpaidBillingClient.catalog.add("{\"productId\":\"songbook_once\",\"type\":\"inapp\",\"title\":\"Songbook\","
                + "\"name\":\"Songbook\",\"description\":\"Every song\",\"oneTimePurchaseOfferDetails\":{"
                + "\"priceAmountMicros\":2990000,\"priceCurrencyCode\":\"EUR\",\"formattedPrice\":\"2,99 EUR\"}}");
        Fragment search = openSearch();
        // setQuery with submit true runs the search as if the query had been confirmed.
        find(activity.getWindow().getDecorView(), SearchView.class).setQuery("sunday", true);
        AppStart.settle();

        clickText(search.requireView(), "Sunday notes");
        AppStart.settle();
        // The dialog is looked up in the search fragment's child manager under "purchase-" plus
        // the product key.
        DialogFragment dialog = (DialogFragment) search.getChildFragmentManager().findFragmentByTag("purchase-songbook");
        assertNotNull(dialog);
        List<String> shown = texts(dialog.requireView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Songbook", "Every song")));
        assertTrue(server.requests().contains("GET /api/v1/purser/products/songbook/android_products"));

        assertTrue(shown.toString(), shown.contains("Buy for 2,99 EUR"));
        AppStart.assertReadable(dialog.requireView().getRootView(), "Songbook", "Every song", "Buy for 2,99 EUR");

        // The store stand-in sells nothing: the buy ends with its error, and the dialog stays open.
        clickText(dialog.requireView(), "Buy for 2,99 EUR");
        boolean said = false;
        // Waits at most 200 rounds, each advancing the main looper by 20 ms and then sleeping 50
        // ms of real time so that work off the main thread can post back, which adds up to about
        // 10 seconds of sleep.
        for (int i = 0; i < 200 && !said; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
            // Texts are read from the root view of the dialog's window, so a message shown
            // anywhere in that window counts.
            said = texts(dialog.requireView().getRootView()).contains("Purchases are not available on this device.");
        }
        assertTrue(texts(dialog.requireView().getRootView()).toString(), said);
        assertTrue(dialog.isAdded());
    }

    /** From the launcher through the menu's "All posts" feed and its toolbar's search button. */
    private Fragment openSearch() throws Exception {
        activity = (FragmentActivity) AppStart.launch(context);
        BottomNavigationView nav = activity.findViewById(id("nav_view"));
        nav.setSelectedItemId(id("m_menu_menu"));
        AppStart.settle();
        RecyclerView list = screen().requireView().findViewById(id("recyclerView"));
        // Only rows that are laid out are checked, and the list is not scrolled, so the "All
        // posts" row must already be on screen for the click to happen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("All posts")) list.getChildAt(i).performClick();
        }
        AppStart.settle();
        Toolbar toolbar = screen().requireView().findViewById(id("toolbar"));
        toolbar.getMenu().performIdentifierAction(id("action_search"), 0);
        AppStart.settle();
        return screen();
    }

    private Fragment screen() {
        BottomNavigationView nav = activity.findViewById(id("nav_view"));
        // The tab's host is tagged "bottomNavigation#" plus the selected item id, and its primary
        // navigation fragment is the current screen.
        Fragment host = activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#" + nav.getSelectedItemId());
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** Clicks the nearest clickable view around the shown text. */
    private static void clickText(View root, String text) {
        View view = find(root, TextView.class, text);
        assertNotNull(text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        // performClick returns true only when a click listener ran, so a matched view that ignores
        // clicks fails here.
        assertTrue(view.performClick());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // A hidden view and its subtree are skipped, so text that is not shown is never matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        // A null text matches any view of the type; a text is passed only with TextView.class, so
        // the cast to TextView holds.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}

/*
 * RxJava Action that dispatches run() to one of four static callbacks, chosen by an int branch. It
 * carries three untyped Object slots, and each branch casts them back to the types its callback
 * expects. Branch 0 calls SendBatchEvents.removeSentEvents, 1 calls
 * FiltersDataSource.updateFilterValue, 2 calls PostOnWallViewModel.emitPostCreatedWithId, and any
 * other value calls GoogleBillingPurchaseInAppItem.logPurchaseCallback.
 */
package uk.co.valroro.feature.analytics;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import io.reactivex.functions.Action;

import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem;

// Shared Action that runs one of several callbacks, selected by branch.
public final class SwitchedAction
        implements Action {
    public final int branch;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Parameter order differs from the other constructor: extra comes before payload. Here payload
     * must be a String, which fits branches 0 to 2, where it is cast to String.
     */
    public SwitchedAction(int branch, Object target, Object extra, String payload) {
        this.branch = branch;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Accepts any Object as payload, which the default branch needs, since it casts payload to
     * Purchase.
     */
    public SwitchedAction(Object target, Object extra, Object payload, int branch) {
        this.branch = branch;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Slot types are checked only by the casts below, so a branch paired with the wrong
        // objects fails with ClassCastException at run time. Any value other than 0 to 2,
        // including negatives, falls through to the purchase case.
        switch(branch) {
            case 0:
            {
                AnalyticsPacket pkt = (AnalyticsPacket) extra;
                String ids = (String) payload;
                SendBatchEvents.removeSentEvents((AnalyticsDbHelper) target, pkt, ids);
                break;
            }

            case 1:
            {
                // payload is passed before extra here, so both must be Strings in that order.
                FiltersDataSource.updateFilterValue((FiltersDataSource) target, (String) payload, (String) extra);
                break;
            }

            case 2:
            {
                // In this branch target holds the view model's State and extra holds the view
                // model itself.
                PostOnWallViewModel.emitPostCreatedWithId((PostOnWallViewModel.State) target, (String) payload, (PostOnWallViewModel) extra);
                break;
            }

            default:
            {
                ProductDetails productDetails = (ProductDetails) extra;
                Purchase purchase = (Purchase) payload;
                GoogleBillingPurchaseInAppItem.logPurchaseCallback((GoogleBillingPurchaseInAppItem) target, productDetails, purchase);
                break;
            }
        }

    }
}

/*
 * Picks one of three lookups on the same Application by the integer given at construction, so a
 * single Function0 class can stand in for several no-argument suppliers. invoke runs the chosen
 * lookup on each call and returns its result untyped.
 */
package uk.co.valroro.feature.purchase.data;

import android.app.Application;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.lib.billingclient.BillingClientRxFactory;
import uk.co.valroro.lib.network.AuthInterceptor;

public final class ApplicationSupplier implements Function0 {
    /**
     * Selects the branch in invoke. Kinds 0 and 1 pick their own calls, and every other value,
     * including negatives, falls to the default branch.
     */
    public final int kind;
    public final Application application;

    public ApplicationSupplier(Application application, int i) {
        this.kind = i;
        this.application = application;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PaymentLockStorage.getPreferences(this.application);
            case 1:
                return BillingClientRxFactory.newBillingClientBuilder(this.application);
            default:
                return AuthInterceptor.getAppVersionCode(this.application);
        }
    }
}

/*
 * Serves two steps of a plan dialog with one Function1 type. One instance configures a
 * MessageDialogBuilder through buildPlanDialog, and the other reacts to a DialogInterface through
 * onPlanDialogConfirmed. Each instance carries a plan and a fragment, which both handlers receive.
 */
package uk.co.valroro.feature.paywall.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.lib.dialog.MessageDialogBuilder;

/* Plan dialog callback; the constructor's argument order picks whether it builds the dialog or handles its confirmation. */
public final class PaywallFragmentDialogFunction implements Function1 {
    public final int kind;
    public final Paywall.Plan plan;
    public final PaywallFragment fragment;

    /**
     * Plan-first argument order sets kind 1, the confirmation branch. Swapping the two arguments
     * selects the builder branch instead, so callers must keep this order.
     */
    public PaywallFragmentDialogFunction(Paywall.Plan plan, PaywallFragment fragment) {
        kind = 1;
        this.plan = plan;
        this.fragment = fragment;
    }

    /**
     * Fragment-first argument order sets kind 0, which fills in the dialog builder.
     */
    public PaywallFragmentDialogFunction(PaywallFragment fragment, Paywall.Plan plan) {
        kind = 0;
        this.fragment = fragment;
        this.plan = plan;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                {
                    Paywall.Plan plan = this.plan;
                    MessageDialogBuilder builder = (MessageDialogBuilder) value;
                    return PaywallFragment.buildPlanDialog(this.fragment, plan, builder);
                }
            default:
                {
                    PaywallFragment fragment = this.fragment;
                    DialogInterface dialog = (DialogInterface) value;
                    return PaywallFragment.onPlanDialogConfirmed(this.plan, fragment, dialog);
                }
        }
    }
}

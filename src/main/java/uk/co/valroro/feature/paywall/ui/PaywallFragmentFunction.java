/*
 * Wraps two PaywallFragment callbacks in a single Function1 type and returns the chosen handler's
 * result. onPlanClicked receives the plan before the fragment, while onLoadingChanged receives the
 * fragment first.
 */
package uk.co.valroro.feature.paywall.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;

/* Single-argument callback of the paywall fragment; kind 0 takes a plan, any other kind a boolean. */
public final class PaywallFragmentFunction implements Function1 {
    public final int kind;
    public final PaywallFragment fragment;

    public PaywallFragmentFunction(PaywallFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        PaywallFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                return PaywallFragment.onPlanClicked((Paywall.Plan) value, fragment);
            default:
                return PaywallFragment.onLoadingChanged(fragment, (Boolean) value);
        }
    }
}

/*
 * Adapts one Function1 instance to two container handlers. The kind fixed at construction decides
 * whether invoke casts its argument to a String for handleText or to a Paywall.Plan for
 * onPlanSelected, and it returns whatever that static handler returns.
 */
package uk.co.valroro.feature.paywall.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;

/* Single-argument callback of the multi-tier paywall; kind 0 takes a string, any other kind a plan. */
public final class MultiTierPaywallFunction implements Function1 {
    public final int kind;
    public final MultiTierPaywallContainer container;

    public MultiTierPaywallFunction(MultiTierPaywallContainer container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        MultiTierPaywallContainer container = this.container;
        // Any kind other than 0, such as 1 or 7, takes the plan branch. An argument of the wrong
        // type for the chosen branch throws ClassCastException.
        switch (kind) {
            case 0:
                return MultiTierPaywallContainer.handleText(container, (String) value);
            default:
                return MultiTierPaywallContainer.onPlanSelected(container, (Paywall.Plan) value);
        }
    }
}

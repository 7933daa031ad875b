/*
 * Adapts three OpenidRequestFactory steps to Function1. Kind 0 passes a Pair to createAuthRequest,
 * kind 1 passes a Configuration.OpenIdConnect to resolveServiceConfiguration, and any other kind
 * passes a full Configuration to resolveOpenIdConnect.
 */
package uk.co.valroro.feature.account.ui.openid;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;

public final class OpenidRequestFunction implements Function1 {
    // Selects which callback this instance forwards to.
    public final int kind;
    public final OpenidRequestFactory factory;

    public OpenidRequestFunction(OpenidRequestFactory openidRequestFactory, int i) {
        this.kind = i;
        this.factory = openidRequestFactory;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        OpenidRequestFactory openidRequestFactory = this.factory;
        // Each case casts the argument to the type its callee takes, so a value of the wrong type
        // throws ClassCastException instead of reaching the factory.
        switch (i) {
            case 0:
                return OpenidRequestFactory.createAuthRequest(openidRequestFactory, (Pair) obj);
            case 1:
                return OpenidRequestFactory.resolveServiceConfiguration(openidRequestFactory, (Configuration.OpenIdConnect) obj);
            default:
                return OpenidRequestFactory.resolveOpenIdConnect(openidRequestFactory, (Configuration) obj);
        }
    }
}

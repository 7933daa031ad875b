/*
 * Adapts three SSOAuthenticator steps to a Kotlin Function1. The stored authenticator and the cast
 * argument go to the step chosen by the selector.
 */
package uk.co.valroro.feature.account.ui.openid;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

public final class SsoAuthenticatorCallback implements Function1 {
    public final int id;
    public final SSOAuthenticator authenticator;

    public SsoAuthenticatorCallback(SSOAuthenticator sSOAuthenticator, int i) {
        this.id = i;
        this.authenticator = sSOAuthenticator;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.id;
        SSOAuthenticator sSOAuthenticator = this.authenticator;
        // 0 expects a String argument. 1, and any other value, expect a kotlin Result, so an
        // argument of the wrong type throws ClassCastException before the step runs.
        switch (i) {
            case 0:
                return SSOAuthenticator.forCall$lambda$0(sSOAuthenticator, (String) obj);
            case 1:
                return SSOAuthenticator.startAuthFlow$lambda$5(sSOAuthenticator, (Result) obj);
            default:
                return SSOAuthenticator._init_$lambda$4(sSOAuthenticator, (Result) obj);
        }
    }
}

/*
 * Turns six SSOViewModel steps of the OpenID token flow into Kotlin Function1 instances keyed by a
 * selector, so each step can be passed where a one-argument function is needed. The stored view
 * model is always the first argument, and the incoming value is cast to the type that step
 * expects, so a mismatched selector and value fail with ClassCastException.
 */
package uk.co.valroro.feature.account.ui.openid;

import kotlin.jvm.functions.Function1;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import uk.co.valroro.lib.auth.AuthenticationToken;

public final class SsoViewModelCallback implements Function1 {
    public final int id;
    public final SSOViewModel viewModel;

    public SsoViewModelCallback(SSOViewModel sSOViewModel, int i) {
        this.id = i;
        this.viewModel = sSOViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.id;
        SSOViewModel sSOViewModel = this.viewModel;
        // 0 and 1 take a Throwable on error paths, and 2 to 4 take AppAuth request or response
        // objects. Any other value takes an AuthenticationToken.
        switch (i) {
            case 0:
                return SSOViewModel.persistAuthToken$lambda$6(sSOViewModel, (Throwable) obj);
            case 1:
                return SSOViewModel.forwardAuthError$lambda$3(sSOViewModel, (Throwable) obj);
            case 2:
                return SSOViewModel.exchangeAuthorizationCode$lambda$1(sSOViewModel, (AuthorizationRequest) obj);
            case 3:
                return SSOViewModel.mapResponseAndRequest$lambda$0(sSOViewModel, (TokenRequest) obj);
            case 4:
                return SSOViewModel.exchangeToken$lambda$2(sSOViewModel, (TokenResponse) obj);
            default:
                return SSOViewModel.exchangeToken$lambda$5(sSOViewModel, (AuthenticationToken) obj);
        }
    }
}

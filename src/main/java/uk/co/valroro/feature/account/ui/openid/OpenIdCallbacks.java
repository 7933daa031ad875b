/*
 * Bridges AppAuth's asynchronous callbacks into an RxJava Single by holding its emitter and
 * passing each completed result to a static handler. Configuration fetches go to
 * FetchAuthServiceConfiguration.handleResult, and token requests go to
 * SSOViewModel.dispatchTokenResult.
 */
package uk.co.valroro.feature.account.ui.openid;

import com.android.billingclient.api.InAppMessageResponseListener;

import io.reactivex.SingleEmitter;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenResponse;

public final class OpenIdCallbacks implements AuthorizationServiceConfiguration.RetrieveConfigurationCallback, AuthorizationService.TokenResponseCallback, InAppMessageResponseListener {

    /**
     * One emitter per instance. A Single delivers only its first terminal signal, so each instance
     * backs a single request.
     */
    public final SingleEmitter emitter;

    public OpenIdCallbacks(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFetchConfigurationCompleted(AuthorizationServiceConfiguration serviceConfiguration, AuthorizationException ex) {
        // Both the configuration and the exception are passed on, leaving handleResult to decide
        // between success and error.
        FetchAuthServiceConfiguration.handleResult(emitter, serviceConfiguration, ex);
    }

    @Override
    public void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
        SSOViewModel.dispatchTokenResult(emitter, response, ex);
    }
}

/*
 * Dagger factory that builds an AuthorizationServiceFactory from the Application supplied by its
 * provider.
 */
package uk.co.valroro.feature.account.ui.openid;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthorizationServiceFactory_Factory implements Factory<AuthorizationServiceFactory> {
    /**
     * Queried on every get call, so each get builds a new AuthorizationServiceFactory; this
     * factory caches no instance.
     */
    private final Provider<Application> applicationProvider;

    public AuthorizationServiceFactory_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override // javax.inject.Provider
    public AuthorizationServiceFactory get() {
        return newInstance(this.applicationProvider.get());
    }

    /**
     * Only stores the provider; the Application is not fetched until get runs.
     */
    public static AuthorizationServiceFactory_Factory create(Provider<Application> applicationProvider) {
        return new AuthorizationServiceFactory_Factory(applicationProvider);
    }

    /**
     * Path for callers that already hold the Application: it skips the provider and calls the
     * constructor directly.
     */
    public static AuthorizationServiceFactory newInstance(Application application) {
        return new AuthorizationServiceFactory(application);
    }
}

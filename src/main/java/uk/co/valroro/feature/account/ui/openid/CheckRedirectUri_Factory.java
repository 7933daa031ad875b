/*
 * Dagger factory that produces a CheckRedirectUri, built from the Application its provider
 * returns.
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
public final class CheckRedirectUri_Factory implements Factory<CheckRedirectUri> {
    /**
     * Resolved anew on each get, so every call constructs a separate CheckRedirectUri around
     * whatever Application the provider returns.
     */
    private final Provider<Application> applicationProvider;

    public CheckRedirectUri_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override // javax.inject.Provider
    public CheckRedirectUri get() {
        return newInstance(this.applicationProvider.get());
    }

    /**
     * Wraps the provider without calling it, which leaves resolution of the Application until get
     * runs.
     */
    public static CheckRedirectUri_Factory create(Provider<Application> applicationProvider) {
        return new CheckRedirectUri_Factory(applicationProvider);
    }

    /**
     * Constructs directly from an Application already in hand, with no provider involved.
     */
    public static CheckRedirectUri newInstance(Application application) {
        return new CheckRedirectUri(application);
    }
}

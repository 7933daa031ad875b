/*
 * Dagger factory for LoginErrors, whose only dependency is the Application. get reads the
 * application provider on each call and hands the result to newInstance, which calls the
 * LoginErrors constructor. create just wraps a provider in a new factory.
 */
package uk.co.valroro.feature.account.ui.register;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginErrors_Factory implements Factory<LoginErrors> {
    private final Provider<Application> applicationProvider;

    public LoginErrors_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LoginErrors get() {
        // Nothing is cached here, so each get returns a new LoginErrors.
        return newInstance(applicationProvider.get());
    }

    public static LoginErrors_Factory create(Provider<Application> applicationProvider) {
        return new LoginErrors_Factory(applicationProvider);
    }

    public static LoginErrors newInstance(Application application) {
        return new LoginErrors(application);
    }
}

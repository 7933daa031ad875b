/*
 * Dagger factory that makes a VerticalPostFactory from the Application. It resolves the
 * Application provider on each get and constructs a new instance every time.
 */
package uk.co.valroro.feature.post.ui.immersive;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VerticalPostFactory_Factory implements Factory<VerticalPostFactory> {
    private final Provider<Application> applicationProvider;

    public VerticalPostFactory_Factory(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    public static VerticalPostFactory_Factory create(Provider<Application> provider) {
        return new VerticalPostFactory_Factory(provider);
    }

    /**
     * Direct path for callers that already hold the Application.
     */
    public static VerticalPostFactory newInstance(Application application) {
        return new VerticalPostFactory(application);
    }

    @Override
    public VerticalPostFactory get() {
        return VerticalPostFactory_Factory.newInstance((Application)this.applicationProvider.get());
    }
}

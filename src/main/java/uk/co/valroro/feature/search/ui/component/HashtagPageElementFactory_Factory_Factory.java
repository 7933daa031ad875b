/*
 * Supplies HashtagPageElementFactory.Factory instances to Dagger, using only an Application
 * provider. create wraps the provider, and get resolves it and passes the result to newInstance,
 * which calls the constructor.
 */
package uk.co.valroro.feature.search.ui.component;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HashtagPageElementFactory_Factory_Factory implements Factory<HashtagPageElementFactory.Factory> {
    private final Provider<Application> applicationProvider;

    public HashtagPageElementFactory_Factory_Factory(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    public static HashtagPageElementFactory_Factory_Factory create(Provider<Application> provider) {
        return new HashtagPageElementFactory_Factory_Factory(provider);
    }

    /**
     * Builds the factory from an Application the caller already holds, with no provider involved.
     */
    public static HashtagPageElementFactory.Factory newInstance(Application application) {
        return new HashtagPageElementFactory.Factory(application);
    }

    @Override // javax.inject.Provider
    public HashtagPageElementFactory.Factory get() {
        // Resolves the Application afresh and constructs a new Factory on every call.
        return newInstance(this.applicationProvider.get());
    }
}

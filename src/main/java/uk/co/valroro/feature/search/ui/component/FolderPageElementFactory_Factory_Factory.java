/*
 * Builds FolderPageElementFactory.Factory instances for Dagger. It keeps an Application provider
 * and a ThemeDrawables provider, and routes get through the static newInstance. create is the
 * static entry point that pairs the two providers with this class.
 */
package uk.co.valroro.feature.search.ui.component;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.theme.ThemeDrawables;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderPageElementFactory_Factory_Factory implements Factory<FolderPageElementFactory.Factory> {
    private final Provider<Application> applicationProvider;
    private final Provider<ThemeDrawables> drawablesProvider;

    public FolderPageElementFactory_Factory_Factory(Provider<Application> provider, Provider<ThemeDrawables> provider2) {
        this.applicationProvider = provider;
        this.drawablesProvider = provider2;
    }

    public static FolderPageElementFactory_Factory_Factory create(Provider<Application> provider, Provider<ThemeDrawables> provider2) {
        return new FolderPageElementFactory_Factory_Factory(provider, provider2);
    }

    /**
     * Constructs directly from already-resolved values, bypassing the providers; used by get and
     * available to callers that resolved the dependencies themselves.
     */
    public static FolderPageElementFactory.Factory newInstance(Application application, ThemeDrawables themeDrawables) {
        return new FolderPageElementFactory.Factory(application, themeDrawables);
    }

    @Override // javax.inject.Provider
    public FolderPageElementFactory.Factory get() {
        // Values are fetched fresh from both providers each time, so every call constructs a new
        // Factory rather than caching one.
        return newInstance(this.applicationProvider.get(), this.drawablesProvider.get());
    }
}

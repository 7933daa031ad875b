/*
 * Produces GroupPageElementFactory.Factory objects for the Dagger graph. The Application and
 * ThemeDrawables providers are captured by create or the constructor. get resolves both and
 * forwards them to newInstance, which calls the constructor.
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
public final class GroupPageElementFactory_Factory_Factory implements Factory<GroupPageElementFactory.Factory> {
    private final Provider<Application> applicationProvider;
    private final Provider<ThemeDrawables> drawablesProvider;

    public GroupPageElementFactory_Factory_Factory(Provider<Application> provider, Provider<ThemeDrawables> provider2) {
        this.applicationProvider = provider;
        this.drawablesProvider = provider2;
    }

    public static GroupPageElementFactory_Factory_Factory create(Provider<Application> provider, Provider<ThemeDrawables> provider2) {
        return new GroupPageElementFactory_Factory_Factory(provider, provider2);
    }

    /**
     * Direct construction path with the same argument order as the Factory constructor,
     * Application first, then ThemeDrawables.
     */
    public static GroupPageElementFactory.Factory newInstance(Application application, ThemeDrawables themeDrawables) {
        return new GroupPageElementFactory.Factory(application, themeDrawables);
    }

    @Override // javax.inject.Provider
    public GroupPageElementFactory.Factory get() {
        // No instance is cached here; each call resolves both providers again and returns a newly
        // built Factory.
        return newInstance(this.applicationProvider.get(), this.drawablesProvider.get());
    }
}

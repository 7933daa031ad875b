/*
 * Provides MemberPageElementFactory.Factory objects to the Dagger graph. It holds an Application
 * provider and a ThemeDrawables provider. get resolves both and hands them to newInstance, and
 * create is a static shortcut for the constructor.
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
public final class MemberPageElementFactory_Factory_Factory implements Factory<MemberPageElementFactory.Factory> {
    private final Provider<Application> applicationProvider;
    private final Provider<ThemeDrawables> drawablesProvider;

    public MemberPageElementFactory_Factory_Factory(Provider<Application> provider, Provider<ThemeDrawables> provider2) {
        this.applicationProvider = provider;
        this.drawablesProvider = provider2;
    }

    public static MemberPageElementFactory_Factory_Factory create(Provider<Application> provider, Provider<ThemeDrawables> provider2) {
        return new MemberPageElementFactory_Factory_Factory(provider, provider2);
    }

    /**
     * Direct constructor call used by get; it takes resolved values rather than providers, in the
     * constructor's own order.
     */
    public static MemberPageElementFactory.Factory newInstance(Application application, ThemeDrawables themeDrawables) {
        return new MemberPageElementFactory.Factory(application, themeDrawables);
    }

    @Override // javax.inject.Provider
    public MemberPageElementFactory.Factory get() {
        // Because nothing is stored between calls, every get resolves both providers and returns a
        // separate Factory instance.
        return newInstance(this.applicationProvider.get(), this.drawablesProvider.get());
    }
}

/*
 * Creates PostPageElementFactory.Factory objects for Dagger from an Application provider and a
 * ThemeDrawables provider. create stores the providers. get resolves them and delegates
 * construction to the static newInstance.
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
public final class PostPageElementFactory_Factory_Factory implements Factory<PostPageElementFactory.Factory> {
    private final Provider<Application> applicationProvider;
    private final Provider<ThemeDrawables> drawablesProvider;

    public PostPageElementFactory_Factory_Factory(Provider<Application> provider, Provider<ThemeDrawables> provider2) {
        this.applicationProvider = provider;
        this.drawablesProvider = provider2;
    }

    public static PostPageElementFactory_Factory_Factory create(Provider<Application> provider, Provider<ThemeDrawables> provider2) {
        return new PostPageElementFactory_Factory_Factory(provider, provider2);
    }

    /**
     * Constructs the Factory from already-resolved dependencies, skipping the providers entirely.
     */
    public static PostPageElementFactory.Factory newInstance(Application application, ThemeDrawables themeDrawables) {
        return new PostPageElementFactory.Factory(application, themeDrawables);
    }

    @Override // javax.inject.Provider
    public PostPageElementFactory.Factory get() {
        // Each call resolves both providers again and builds a new Factory; no result is kept
        // between calls.
        return newInstance(this.applicationProvider.get(), this.drawablesProvider.get());
    }
}

/*
 * Supplies ArticlePageElementFactory.Factory objects to the Dagger graph from two providers, one
 * for the Application and one for ThemeDrawables. create wraps the providers. get pulls a value
 * from each and passes both to newInstance, which calls the constructor directly.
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
public final class ArticlePageElementFactory_Factory_Factory implements Factory<ArticlePageElementFactory.Factory> {
    private final Provider<Application> applicationProvider;
    private final Provider<ThemeDrawables> drawablesProvider;

    public ArticlePageElementFactory_Factory_Factory(Provider<Application> provider, Provider<ThemeDrawables> provider2) {
        this.applicationProvider = provider;
        this.drawablesProvider = provider2;
    }

    public static ArticlePageElementFactory_Factory_Factory create(Provider<Application> provider, Provider<ThemeDrawables> provider2) {
        return new ArticlePageElementFactory_Factory_Factory(provider, provider2);
    }

    /**
     * Callers that already hold both dependencies can use this without providers; the argument
     * order matches the constructor.
     */
    public static ArticlePageElementFactory.Factory newInstance(Application application, ThemeDrawables themeDrawables) {
        return new ArticlePageElementFactory.Factory(application, themeDrawables);
    }

    @Override // javax.inject.Provider
    public ArticlePageElementFactory.Factory get() {
        // Both providers are queried on every call and newInstance always uses new, so each get
        // yields a distinct Factory even when the providers return the same objects.
        return newInstance(this.applicationProvider.get(), this.drawablesProvider.get());
    }
}

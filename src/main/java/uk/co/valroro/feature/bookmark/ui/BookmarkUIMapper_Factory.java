/*
 * Creates BookmarkUIMapper objects from an Application and a ThemeDrawables, each taken from its
 * own provider. create only wraps the providers without asking them for anything. get asks both
 * providers when it runs and passes the values to newInstance, which calls the constructor with
 * them in that order.
 */
package uk.co.valroro.feature.bookmark.ui;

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
public final class BookmarkUIMapper_Factory implements Factory<BookmarkUIMapper> {
  private final Provider<Application> applicationProvider;

  private final Provider<ThemeDrawables> themeDrawablesProvider;

  public BookmarkUIMapper_Factory(Provider<Application> applicationProvider,
      Provider<ThemeDrawables> themeDrawablesProvider) {
    this.applicationProvider = applicationProvider;
    this.themeDrawablesProvider = themeDrawablesProvider;
  }

  @Override
  public BookmarkUIMapper get() {
    // Providers are read in argument order, application first. Each get builds a new mapper, even
    // if the providers return shared objects.
    return newInstance(applicationProvider.get(), themeDrawablesProvider.get());
  }

  public static BookmarkUIMapper_Factory create(Provider<Application> applicationProvider,
      Provider<ThemeDrawables> themeDrawablesProvider) {
    return new BookmarkUIMapper_Factory(applicationProvider, themeDrawablesProvider);
  }

  public static BookmarkUIMapper newInstance(Application application,
      ThemeDrawables themeDrawables) {
    return new BookmarkUIMapper(application, themeDrawables);
  }
}

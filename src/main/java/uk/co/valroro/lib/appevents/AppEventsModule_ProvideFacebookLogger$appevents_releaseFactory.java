/*
 * Dagger factory that supplies AppEvents by handing the Application from its provider to
 * AppEventsModule.INSTANCE.provideAppEvents. It keeps no instance, so each get() asks the module
 * again.
 */
package uk.co.valroro.lib.appevents;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppEventsModule_ProvideFacebookLogger$appevents_releaseFactory implements Factory<AppEvents> {
  private final Provider<Application> applicationProvider;

  public AppEventsModule_ProvideFacebookLogger$appevents_releaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppEvents get() {
    return provideFacebookLogger(applicationProvider.get());
  }

  public static AppEventsModule_ProvideFacebookLogger$appevents_releaseFactory create(
      Provider<Application> applicationProvider) {
    return new AppEventsModule_ProvideFacebookLogger$appevents_releaseFactory(applicationProvider);
  }

  /**
   * Usable without a Provider: takes an already resolved Application and returns the checked
   * module result.
   */
  public static AppEvents provideFacebookLogger(Application application) {
    AppEvents events = AppEventsModule.INSTANCE.provideAppEvents(application);
    // Throws NullPointerException if the module returned null, so callers never receive a null
    // AppEvents.
    Preconditions.checkNotNullFromProvides(events);
    return events;
  }
}

// Dagger factory for uk.co.valroro.lib.appevents.AppEventsModule.provideAppEvents, under the name the generated component calls.
package uk.co.valroro.lib.appevents;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Makes a new AppEvents on each get from the Application given by p0Provider; nothing is cached
 * here.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppEventsModule_ProvideAppEventsFactory implements Factory<uk.co.valroro.lib.appevents.AppEvents> {
  private final Provider<android.app.Application> p0Provider;

  public AppEventsModule_ProvideAppEventsFactory(Provider<android.app.Application> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public uk.co.valroro.lib.appevents.AppEvents get() {
    // The Application is fetched from its provider on every call.
    return provideAppEvents(p0Provider.get());
  }

  public static AppEventsModule_ProvideAppEventsFactory create(Provider<android.app.Application> p0Provider) {
    return new AppEventsModule_ProvideAppEventsFactory(p0Provider);
  }

  public static uk.co.valroro.lib.appevents.AppEvents provideAppEvents(android.app.Application p0) {
    // The module is a Kotlin object, so its single INSTANCE is called; a null result throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(uk.co.valroro.lib.appevents.AppEventsModule.INSTANCE.provideAppEvents(p0));
  }
}

/*
 * Dagger factory that builds a LogPurchase around an AppEvents instance. It asks the provider for
 * AppEvents again on every get call and constructs a new LogPurchase each time.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.appevents.AppEvents;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogPurchase_Factory implements Factory<LogPurchase> {
  private final Provider<AppEvents> appEventsProvider;

  public LogPurchase_Factory(Provider<AppEvents> appEventsProvider) {
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public LogPurchase get() {
    return newInstance(appEventsProvider.get());
  }

  /**
   * Wraps the provider without resolving it. AppEvents is only requested once get is called.
   */
  public static LogPurchase_Factory create(Provider<AppEvents> appEventsProvider) {
    return new LogPurchase_Factory(appEventsProvider);
  }

  public static LogPurchase newInstance(AppEvents appEvents) {
    return new LogPurchase(appEvents);
  }
}

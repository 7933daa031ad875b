/*
 * Builds GetEventListEntries objects for the Dagger graph from an ObserveAccount provider and a
 * GetEvents provider. get resolves both, the account observer first, and passes them to
 * newInstance, which calls the GetEventListEntries constructor. Nothing is cached, so each get
 * returns a new instance.
 */
package uk.co.valroro.feature.event.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.event.domain.GetEvents;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetEventListEntries_Factory implements Factory<GetEventListEntries> {
  private final Provider<ObserveAccount> observeAccountProvider;

  private final Provider<GetEvents> getEventsProvider;

  /**
   * The constructor only stores the two providers; they are first resolved in get.
   */
  public GetEventListEntries_Factory(Provider<ObserveAccount> observeAccountProvider,
      Provider<GetEvents> getEventsProvider) {
    this.observeAccountProvider = observeAccountProvider;
    this.getEventsProvider = getEventsProvider;
  }

  @Override
  public GetEventListEntries get() {
    return newInstance(observeAccountProvider.get(), getEventsProvider.get());
  }

  public static GetEventListEntries_Factory create(
      Provider<ObserveAccount> observeAccountProvider, Provider<GetEvents> getEventsProvider) {
    return new GetEventListEntries_Factory(observeAccountProvider, getEventsProvider);
  }

  /**
   * Argument order follows the GetEventListEntries constructor: account observer, then events
   * source.
   */
  public static GetEventListEntries newInstance(ObserveAccount observeAccount,
      GetEvents getEvents) {
    return new GetEventListEntries(observeAccount, getEvents);
  }
}

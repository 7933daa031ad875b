/*
 * Builds OnEventRsvpChanged objects for the Dagger graph from a PushNotificationsRepository
 * provider. get resolves the repository at call time and passes it to newInstance, which
 * constructs a fresh OnEventRsvpChanged.
 */
package uk.co.valroro.feature.event.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.PushNotificationsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnEventRsvpChanged_Factory implements Factory<OnEventRsvpChanged> {
  private final Provider<PushNotificationsRepository> repositoryProvider;

  public OnEventRsvpChanged_Factory(Provider<PushNotificationsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnEventRsvpChanged get() {
    // The provider is read inside get, not in the constructor, so whether the repository is shared
    // or new depends on how that provider is bound.
    return newInstance(repositoryProvider.get());
  }

  public static OnEventRsvpChanged_Factory create(
      Provider<PushNotificationsRepository> repositoryProvider) {
    return new OnEventRsvpChanged_Factory(repositoryProvider);
  }

  public static OnEventRsvpChanged newInstance(PushNotificationsRepository repository) {
    return new OnEventRsvpChanged(repository);
  }
}

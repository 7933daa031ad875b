/*
 * Builds SyncPurchases from a SubscriptionRepository. get() pulls a repository from its provider
 * and passes it to newInstance, which constructs a new SyncPurchases on each call, and create()
 * wraps the provider in a new factory. Under the dagger.Reusable scope metadata, the component may
 * hand back an earlier instance instead of calling get() again.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.onboarding.SubscriptionRepository;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class SyncPurchases_Factory implements Factory<SyncPurchases> {
  private final Provider<SubscriptionRepository> repositoryProvider;

  public SyncPurchases_Factory(Provider<SubscriptionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncPurchases get() {
    return newInstance(repositoryProvider.get());
  }

  public static SyncPurchases_Factory create(Provider<SubscriptionRepository> repositoryProvider) {
    return new SyncPurchases_Factory(repositoryProvider);
  }

  public static SyncPurchases newInstance(SubscriptionRepository repository) {
    return new SyncPurchases(repository);
  }
}

/*
 * Builds SubscriptionRepository from an AccountRepository and a GetPaywall, each pulled from its
 * provider when get() is called.
 */
package uk.co.valroro.feature.startup.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

/**
 * Records the Singleton scope. This factory still builds a new instance on every get(), so holding
 * a single instance falls to whatever wraps it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SubscriptionRepository_Factory implements Factory<SubscriptionRepository> {
  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<GetPaywall> paywallProvider;

  @Override
  public SubscriptionRepository get() {
    // Order matches the constructor: the account repository first, then the paywall.
    return newInstance(accountRepositoryProvider.get(), paywallProvider.get());
  }

  public static SubscriptionRepository newInstance(AccountRepository accountRepository,
      GetPaywall paywall) {
    return new SubscriptionRepository(accountRepository, paywall);
  }
}

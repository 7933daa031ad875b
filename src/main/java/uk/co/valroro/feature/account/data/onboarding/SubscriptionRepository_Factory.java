/*
 * Dagger factory that builds SubscriptionRepository from an AccountRepository and a GetPaywall,
 * reading both providers on each get call. create holds the providers for the component, while
 * newInstance takes built objects and calls the constructor with the account repository first.
 */
package uk.co.valroro.feature.account.data.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

/**
 * The Singleton scope is recorded only as metadata, and get still constructs a new repository each
 * time. A single shared instance therefore depends on the component caching the first result.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SubscriptionRepository_Factory implements Factory<SubscriptionRepository> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<GetPaywall> paywallProvider;

  public SubscriptionRepository_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<GetPaywall> paywallProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.paywallProvider = paywallProvider;
  }

  @Override
  public SubscriptionRepository get() {
    return newInstance(accountRepositoryProvider.get(), paywallProvider.get());
  }

  public static SubscriptionRepository_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<GetPaywall> paywallProvider) {
    return new SubscriptionRepository_Factory(accountRepositoryProvider, paywallProvider);
  }

  public static SubscriptionRepository newInstance(AccountRepository accountRepository,
      GetPaywall paywall) {
    return new SubscriptionRepository(accountRepository, paywall);
  }
}

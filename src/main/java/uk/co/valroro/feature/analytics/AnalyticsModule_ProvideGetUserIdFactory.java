/*
 * Dagger factory that supplies GetUserId by delegating to the AnalyticsModule singleton's provider
 * method, using an AccountRepository taken from an injected provider. get() resolves the
 * repository on each call and routes through the static provideGetUserId. create() only stores the
 * provider and resolves nothing.
 */
package uk.co.valroro.feature.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsModule_ProvideGetUserIdFactory implements Factory<GetUserId> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public AnalyticsModule_ProvideGetUserIdFactory(
      Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public GetUserId get() {
    return provideGetUserId(accountRepositoryProvider.get());
  }

  public static AnalyticsModule_ProvideGetUserIdFactory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new AnalyticsModule_ProvideGetUserIdFactory(accountRepositoryProvider);
  }

  /**
   * Calls the AnalyticsModule singleton, then passes the result through Preconditions.checkNotNullFromProvides before
   * returning it. get() goes through this method too, so both paths share that step.
   */
  public static GetUserId provideGetUserId(AccountRepository accountRepository) {
    GetUserId getUserId = AnalyticsModule.INSTANCE.provideGetUserId(accountRepository);
    // Throws if the module method returned null, so a null GetUserId is never handed out by either
    // path.
    Preconditions.checkNotNullFromProvides(getUserId);
    return getUserId;
  }
}

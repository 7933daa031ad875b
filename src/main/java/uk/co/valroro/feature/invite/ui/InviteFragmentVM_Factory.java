/*
 * Dagger Factory bound to the InviteFragmentVM type; it builds the view model from the
 * application, the account repository and the analytics client, in constructor order.
 */
package uk.co.valroro.feature.invite.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.analytics.AnalyticsClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InviteFragmentVM_Factory implements Factory<InviteFragmentVM> {
  private final Provider<Application> contextProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AnalyticsClient> analyticsProvider;

  public InviteFragmentVM_Factory(Provider<Application> contextProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsClient> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public InviteFragmentVM get() {
    return newInstance(contextProvider.get(), accountRepositoryProvider.get(), analyticsProvider.get());
  }

  public static InviteFragmentVM_Factory create(Provider<Application> contextProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsClient> analyticsProvider) {
    return new InviteFragmentVM_Factory(contextProvider, accountRepositoryProvider, analyticsProvider);
  }

  public static InviteFragmentVM newInstance(Application context,
      AccountRepository accountRepository, AnalyticsClient analytics) {
    return new InviteFragmentVM(context, accountRepository, analytics);
  }
}

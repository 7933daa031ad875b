/*
 * Provides WidgetCustomField.Factory objects: get pulls an AccountRepository and a
 * GetConfiguration from the two provider fields, casts each, and passes both to newInstance, which
 * calls the constructor.
 */
package uk.co.valroro.widgets.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WidgetCustomField_Factory_Factory implements Factory<WidgetCustomField.Factory> {
  public Provider getConfigurationProvider;

  public Provider accountRepositoryProvider;

  @Override
  public WidgetCustomField.Factory get() {
    // The repository goes first and the configuration second, in constructor order rather than
    // field order, and each call builds a new Factory.
    return newInstance((AccountRepository) accountRepositoryProvider.get(), (GetConfiguration) getConfigurationProvider.get());
  }

  /** Proxies {@link WidgetCustomField.Factory#Factory(AccountRepository, GetConfiguration)} constructor. */
  public static WidgetCustomField.Factory newInstance(AccountRepository accountRepository,
      GetConfiguration getConfiguration) {
    return new WidgetCustomField.Factory(accountRepository, getConfiguration);
  }
}

/*
 * Builds a SamlViewModel from a String and a LoginDataVault. Both are fetched from their providers
 * on each get(), so every call yields a new view model.
 */
package uk.co.valroro.feature.sso.saml;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.auth.LoginDataVault;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SamlViewModel_Factory implements Factory<SamlViewModel> {
  /**
   * Feeds the constructor's uri argument.
   */
  public Provider<String> stringProvider;

  public Provider<LoginDataVault> loginDataVaultProvider;

  @Override
  public SamlViewModel get() {
    // Arguments are passed in constructor order: the uri first, then the vault.
    return newInstance(stringProvider.get(), loginDataVaultProvider.get());
  }

  public static SamlViewModel newInstance(String uri, LoginDataVault loginDataVault) {
    return new SamlViewModel(uri, loginDataVault);
  }
}

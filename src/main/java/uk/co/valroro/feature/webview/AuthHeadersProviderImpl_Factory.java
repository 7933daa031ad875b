/*
 * Constructs AuthHeadersProviderImpl objects for dependency injection around a LoginDataVault.
 * create keeps the vault provider, and each get call resolves it and passes the vault to
 * newInstance, which constructs the implementation directly. Whether separate results share one
 * vault depends on how that provider is bound.
 */
package uk.co.valroro.feature.webview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.auth.LoginDataVault;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AuthHeadersProviderImpl_Factory implements Factory<AuthHeadersProviderImpl> {
  private final Provider<LoginDataVault> loginDataVaultProvider;

  public AuthHeadersProviderImpl_Factory(Provider<LoginDataVault> loginDataVaultProvider) {
    this.loginDataVaultProvider = loginDataVaultProvider;
  }

  @Override
  public AuthHeadersProviderImpl get() {
    return newInstance(loginDataVaultProvider.get());
  }

  public static AuthHeadersProviderImpl_Factory create(
      Provider<LoginDataVault> loginDataVaultProvider) {
    return new AuthHeadersProviderImpl_Factory(loginDataVaultProvider);
  }

  public static AuthHeadersProviderImpl newInstance(LoginDataVault loginDataVault) {
    return new AuthHeadersProviderImpl(loginDataVault);
  }
}

/*
 * Builds a RefreshToken from a SessionsApi, a LoginDataVault and a SessionObserver, each resolved
 * from its Provider in that order. The Singleton scope appears only in the ScopeMetadata
 * annotation: this class itself makes a new RefreshToken on every get(), so two calls to get()
 * here give two objects.
 */
package uk.co.valroro.lib.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.auth.LoginDataVault;
import uk.co.valroro.lib.auth.SessionObserver;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RefreshToken_Factory implements Factory<RefreshToken> {
  /**
   * Queried on every get(), before the vault and observer providers.
   */
  private final Provider<SessionsApi> apiProvider;

  private final Provider<LoginDataVault> vaultProvider;

  private final Provider<SessionObserver> observerProvider;

  public RefreshToken_Factory(Provider<SessionsApi> apiProvider,
      Provider<LoginDataVault> vaultProvider, Provider<SessionObserver> observerProvider) {
    this.apiProvider = apiProvider;
    this.vaultProvider = vaultProvider;
    this.observerProvider = observerProvider;
  }

  @Override
  public RefreshToken get() {
    return newInstance(apiProvider.get(), vaultProvider.get(), observerProvider.get());
  }

  public static RefreshToken_Factory create(Provider<SessionsApi> apiProvider,
      Provider<LoginDataVault> vaultProvider, Provider<SessionObserver> observerProvider) {
    return new RefreshToken_Factory(apiProvider, vaultProvider, observerProvider);
  }

  public static RefreshToken newInstance(SessionsApi api, LoginDataVault vault,
      SessionObserver observer) {
    return new RefreshToken(api, vault, observer);
  }
}

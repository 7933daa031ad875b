/*
 * Assembles an AuthInterceptor from an Application, a LoginDataVault and a RefreshToken, each
 * taken from its own Provider. get() resolves all three and makes a new AuthInterceptor on every
 * call. newInstance skips the providers for callers that already hold the values.
 */
package uk.co.valroro.lib.network;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.auth.LoginDataVault;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<Application> applicationProvider;

  private final Provider<LoginDataVault> vaultProvider;

  private final Provider<RefreshToken> refreshTokenProvider;

  public AuthInterceptor_Factory(Provider<Application> applicationProvider,
      Provider<LoginDataVault> vaultProvider, Provider<RefreshToken> refreshTokenProvider) {
    this.applicationProvider = applicationProvider;
    this.vaultProvider = vaultProvider;
    this.refreshTokenProvider = refreshTokenProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Java evaluates arguments left to right, so the Application provider is queried first, then
    // the vault, then the refresh token. A provider that throws stops the later ones from being
    // queried.
    return newInstance(applicationProvider.get(), vaultProvider.get(), refreshTokenProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<Application> applicationProvider,
      Provider<LoginDataVault> vaultProvider, Provider<RefreshToken> refreshTokenProvider) {
    return new AuthInterceptor_Factory(applicationProvider, vaultProvider, refreshTokenProvider);
  }

  public static AuthInterceptor newInstance(Application application, LoginDataVault vault,
      RefreshToken refreshToken) {
    return new AuthInterceptor(application, vault, refreshToken);
  }
}

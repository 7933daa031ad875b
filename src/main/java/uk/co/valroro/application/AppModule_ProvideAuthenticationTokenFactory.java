/*
 * Dagger-generated Factory that gives the component the stored AuthenticationToken of AppModule
 * through get(); null while signed out.
 */
package uk.co.valroro.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.auth.AuthenticationToken;
import uk.co.valroro.lib.auth.LoginDataVault;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAuthenticationTokenFactory
    implements Factory<AuthenticationToken> {
  private final AppModule module;

  private final Provider<LoginDataVault> loginDataVaultProvider;

  public AppModule_ProvideAuthenticationTokenFactory(AppModule module,
      Provider<LoginDataVault> loginDataVaultProvider) {
    this.module = module;
    this.loginDataVaultProvider = loginDataVaultProvider;
  }

  @Override
  public final AuthenticationToken get() {
    return provideAuthenticationToken(module, loginDataVaultProvider.get());
  }

  public static AppModule_ProvideAuthenticationTokenFactory create(AppModule module,
      Provider<LoginDataVault> loginDataVaultProvider) {
    return new AppModule_ProvideAuthenticationTokenFactory(module, loginDataVaultProvider);
  }

  public static AuthenticationToken provideAuthenticationToken(AppModule instance,
      LoginDataVault loginDataVault) {
    return instance.provideAuthenticationToken(loginDataVault);
  }
}

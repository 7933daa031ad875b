/*
 * Makes a new RedirectHeadRequest around a LoginDataVault from its Provider on each get() call.
 * newInstance takes a vault directly.
 */
package uk.co.valroro.lib.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.auth.LoginDataVault;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RedirectHeadRequest_Factory implements Factory<RedirectHeadRequest> {
  private final Provider<LoginDataVault> vaultProvider;

  public RedirectHeadRequest_Factory(Provider<LoginDataVault> vaultProvider) {
    // Only the provider is stored; the vault itself is fetched again at every get(). A provider
    // that returns different vaults therefore yields requests over different vaults.
    this.vaultProvider = vaultProvider;
  }

  @Override
  public RedirectHeadRequest get() {
    return newInstance(vaultProvider.get());
  }

  public static RedirectHeadRequest_Factory create(Provider<LoginDataVault> vaultProvider) {
    return new RedirectHeadRequest_Factory(vaultProvider);
  }

  public static RedirectHeadRequest newInstance(LoginDataVault vault) {
    return new RedirectHeadRequest(vault);
  }
}

/*
 * Dagger factory for SharedPrefLoginDataVault, whose one dependency is an
 * EncryptedSharedPrefFactory.
 */
package uk.co.valroro.lib.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SharedPrefLoginDataVault_Factory implements Factory<SharedPrefLoginDataVault> {
  private final Provider<EncryptedSharedPrefFactory> factoryProvider;

  public SharedPrefLoginDataVault_Factory(Provider<EncryptedSharedPrefFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SharedPrefLoginDataVault get() {
    // Resolves the dependency from its provider on every call, so the vault gets whatever instance
    // that provider returns, shared or new, and each call builds a separate vault.
    return newInstance(factoryProvider.get());
  }

  public static SharedPrefLoginDataVault_Factory create(
      Provider<EncryptedSharedPrefFactory> factoryProvider) {
    return new SharedPrefLoginDataVault_Factory(factoryProvider);
  }

  public static SharedPrefLoginDataVault newInstance(EncryptedSharedPrefFactory factory) {
    return new SharedPrefLoginDataVault(factory);
  }
}

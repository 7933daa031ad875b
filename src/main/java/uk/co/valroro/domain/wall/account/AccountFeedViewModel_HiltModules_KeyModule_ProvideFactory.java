/*
 * Exposes KeyModule.provide as a Factory<Boolean>. get boxes the result of provideKey, which
 * always delegates to KeyModule.provide and is therefore always true. InstanceHolder keeps one
 * shared instance, since the factory holds no state.
 */
package uk.co.valroro.domain.wall.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AccountFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  public static boolean provideKey() {
    return AccountFeedViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final AccountFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountFeedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies the Boolean for the AccountFeedViewModel key-set entry as a Dagger Factory. get and the
 * static provide both delegate to KeyModule.provide, which returns true. create hands back one
 * shared instance kept in InstanceHolder.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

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
    return provide();
  }

  public static AccountFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return AccountFeedViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers building the single instance until create first calls instance,
   * relying on the JVM's lazy, thread-safe class initialisation, so no locking is needed.
   */
  public static final class InstanceHolder {
    private static final AccountFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountFeedViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static AccountFeedViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}

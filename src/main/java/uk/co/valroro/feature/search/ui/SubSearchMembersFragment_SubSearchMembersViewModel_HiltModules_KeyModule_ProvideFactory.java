/*
 * Exposes the members view model's Hilt key-set entry as a Dagger Factory of Boolean. Every call
 * to create returns the one instance held by InstanceHolder. get boxes whatever the key module's
 * static provide returns.
 */
package uk.co.valroro.feature.search.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SubSearchMembersFragment_SubSearchMembersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * No providers are needed because the value comes from a static method, so a single shared
   * instance serves every caller.
   */
  public static SubSearchMembersFragment_SubSearchMembersViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.instance();
  }

  /**
   * Callers that want the primitive can call this directly and skip the boxing done in get.
   */
  public static boolean provide() {
    return SubSearchMembersFragment_SubSearchMembersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this nested class on first use of instance, so the shared factory is built
   * once, and only when first asked for.
   */
  public static final class InstanceHolder {
    private static final SubSearchMembersFragment_SubSearchMembersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubSearchMembersFragment_SubSearchMembersViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SubSearchMembersFragment_SubSearchMembersViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}

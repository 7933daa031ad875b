/*
 * Wraps KeyModule's constant true as a Boolean factory qualified for Hilt's view-model key set.
 * get() boxes whatever the static provide() returns from the module.
 */
package uk.co.valroro.feature.member.follower.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FriendsPagerActivityVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return FriendsPagerActivityVM_HiltModules.KeyModule.provide();
  }

  /**
   * Holds a single shared factory, built when the holder is first loaded; the factory has no state
   * to keep apart.
   */
  public static final class InstanceHolder {
    public static final FriendsPagerActivityVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new FriendsPagerActivityVM_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * A Factory<Boolean> for KeyModule.provide. Both get() and the static provide() return
 * KeyModule.provide(), which is always true. create() always returns the single instance held in
 * InstanceHolder.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class GroupInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GroupInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GroupInfoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder's static field is set when the JVM first initializes this class, on the
   * first create() call. That class initialization runs once and is thread-safe.
   */
  public static final class InstanceHolder {
    private static final GroupInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupInfoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

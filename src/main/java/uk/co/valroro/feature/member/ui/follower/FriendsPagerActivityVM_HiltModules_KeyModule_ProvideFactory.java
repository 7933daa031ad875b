/*
 * Factory for KeyModule's Boolean key-set entry. create returns one shared instance held in a
 * nested holder class, and both get and provide delegate to KeyModule.provide, so every call
 * yields true.
 */
package uk.co.valroro.feature.member.ui.follower;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FriendsPagerActivityVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive that provide returns. The value is constant, so the factory keeps no
    // state.
    return provide();
  }

  public static FriendsPagerActivityVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return FriendsPagerActivityVM_HiltModules.KeyModule.provide();
  }

  // The holder's static field is set when the holder class is first initialised, and the JVM
  // performs that initialisation once, even when first calls run concurrently.
  public static final class InstanceHolder {
    private static final FriendsPagerActivityVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new FriendsPagerActivityVM_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static FriendsPagerActivityVM_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}

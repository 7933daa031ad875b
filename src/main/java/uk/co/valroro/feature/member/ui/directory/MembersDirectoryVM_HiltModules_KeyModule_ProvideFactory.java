/*
 * Supplies the KeyModule key-set entry. create() returns one shared instance held in
 * InstanceHolder, and both get() and provideKey() return the result of KeyModule.provide(), which
 * is always true.
 */
package uk.co.valroro.feature.member.ui.directory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MembersDirectoryVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Returns a boxed Boolean because Factory is generic over its type, while provideKey itself
    // returns the primitive boolean.
    return provideKey();
  }

  public static MembersDirectoryVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKey() {
    return MembersDirectoryVM_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final MembersDirectoryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MembersDirectoryVM_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

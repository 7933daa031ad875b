/*
 * Supplies the boolean from RegisterViewModel_HiltModules.KeyModule.provide() as a Dagger Factory,
 * qualified by the key-set name given in @QualifierMetadata.
 */
package uk.co.valroro.domain.register;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RegisterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true from provideKeyValue into a Boolean on each call.
    return provideKeyValue();
  }

  public static boolean provideKeyValue() {
    return RegisterViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * One shared instance is enough because the factory holds no fields.
     */
    public static final RegisterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegisterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

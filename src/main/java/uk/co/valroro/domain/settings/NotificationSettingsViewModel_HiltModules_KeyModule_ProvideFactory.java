/*
 * Exposes NotificationSettingsViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of
 * Boolean, qualified by the key-set name in @QualifierMetadata.
 */
package uk.co.valroro.domain.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class NotificationSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true from provideKeyValue is autoboxed into a Boolean on every call.
    return provideKeyValue();
  }

  public static boolean provideKeyValue() {
    return NotificationSettingsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * A single shared instance serves all callers, since the factory has no fields.
     */
    public static final NotificationSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

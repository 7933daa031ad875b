/*
 * Supplies the constant true that places NotificationCentreViewModel's class key in Hilt's
 * view-model key set, under the HiltViewModelMap.KeySet qualifier. The factory holds no state, so
 * one instance is shared. That instance lives in a nested holder class, which the JVM initializes
 * on the first call to getInstance, giving lazy, thread-safe creation.
 */
package uk.co.valroro.feature.notification.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class NotificationCentreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result from provideInstance to fit the Factory of Boolean contract.
    return provideInstance();
  }

  public static NotificationCentreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provideInstance() {
    return NotificationCentreViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final NotificationCentreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationCentreViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static NotificationCentreViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}

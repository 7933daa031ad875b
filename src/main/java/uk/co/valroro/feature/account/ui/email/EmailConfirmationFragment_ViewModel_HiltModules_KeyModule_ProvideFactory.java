/*
 * Dagger factory for the KeyModule key-set entry, always yielding true from KeyModule.provide().
 * It has no state, so create() hands out one shared instance held in a lazily loaded holder class.
 */
package uk.co.valroro.feature.account.ui.email;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class EmailConfirmationFragment_ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Boxes the primitive result because Factory's type parameter is Boolean.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same instance each time, since the factory has no fields to differ between calls.
   */
  public static EmailConfirmationFragment_ViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return EmailConfirmationFragment_ViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is built when this holder class is first loaded, which happens on the first
   * instance() call.
   */
  public static final class InstanceHolder {
    private static final EmailConfirmationFragment_ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmailConfirmationFragment_ViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static EmailConfirmationFragment_ViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}

/*
 * Dagger factory for the Boolean that the dialog StateViewModel's KeyModule registers. get() and
 * provide() both forward to KeyModule.provide(), so every call yields true. The factory holds no
 * state, so create() returns one shared instance from InstanceHolder. The qualifier metadata ties
 * this binding to HiltViewModelMap.KeySet.
 */
package uk.co.valroro.feature.iap.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class BuyInAppProductDialogFragment_StateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static BuyInAppProductDialogFragment_StateViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return BuyInAppProductDialogFragment_StateViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final BuyInAppProductDialogFragment_StateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyInAppProductDialogFragment_StateViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static BuyInAppProductDialogFragment_StateViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}

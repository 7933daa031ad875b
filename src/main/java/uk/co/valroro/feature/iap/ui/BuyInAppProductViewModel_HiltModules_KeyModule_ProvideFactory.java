/*
 * Exposes the BuyInAppProductViewModel KeyModule binding as a Factory<Boolean> qualified by
 * HiltViewModelMap.KeySet. provide() forwards to KeyModule.provide(), so the result is always
 * true. The factory has no state, so a single lazily created instance is held by InstanceHolder.
 */
package uk.co.valroro.feature.iap.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class BuyInAppProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuyInAppProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return BuyInAppProductViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created the first time InstanceHolder loads, on the first create() call. JVM class
     * initialization keeps it to one instance.
     */
    private static final BuyInAppProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyInAppProductViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static BuyInAppProductViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}

/*
 * Supplies BuyInAppProductDialogFragment.StateViewModel instances to Dagger. The view model takes
 * no dependencies, so get() just calls the no-argument constructor through newInstance. Each get()
 * returns a new view model, while the factory itself is one shared object.
 */
package uk.co.valroro.feature.iap.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuyInAppProductDialogFragment_StateViewModel_Factory implements Factory<BuyInAppProductDialogFragment.StateViewModel> {
  @Override
  public BuyInAppProductDialogFragment.StateViewModel get() {
    return newInstance();
  }

  public static BuyInAppProductDialogFragment_StateViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static BuyInAppProductDialogFragment.StateViewModel newInstance() {
    return new BuyInAppProductDialogFragment.StateViewModel();
  }

  /**
   * Holder idiom: INSTANCE is created when this nested class first loads, on the first create()
   * call. Class initialization guarantees a single instance even across threads.
   */
  public static final class InstanceHolder {
    private static final BuyInAppProductDialogFragment_StateViewModel_Factory INSTANCE = new BuyInAppProductDialogFragment_StateViewModel_Factory();

    private InstanceHolder() {
    }

    public static BuyInAppProductDialogFragment_StateViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}

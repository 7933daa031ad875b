/*
 * Creates PlanCardItemViewModel, which needs no dependencies. get() calls newInstance, which
 * builds a new view model each time, while create() and InstanceHolder.instance() hand out one
 * shared factory.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlanCardItemViewModel_Factory implements Factory<PlanCardItemViewModel> {
  @Override
  public PlanCardItemViewModel get() {
    return newInstance();
  }

  public static PlanCardItemViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlanCardItemViewModel newInstance() {
    return new PlanCardItemViewModel();
  }

  public static final class InstanceHolder {
    /**
     * Initialised when InstanceHolder is first accessed, so the factory object is built at the
     * first call to create() or instance().
     */
    private static final PlanCardItemViewModel_Factory INSTANCE = new PlanCardItemViewModel_Factory();

    private InstanceHolder() {
    }

    public static PlanCardItemViewModel_Factory instance() {
      return INSTANCE;
    }
  }
}

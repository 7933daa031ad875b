/*
 * Builds PlanListItemViewModel from a PlanListItem.Mapper. The factory keeps the mapper provider,
 * and each get() fetches a mapper and passes it to newInstance, which constructs a new view model.
 * create() returns a new factory per call rather than a shared one.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlanListItemViewModel_Factory implements Factory<PlanListItemViewModel> {
  private final Provider<PlanListItem.Mapper> mapperProvider;

  public PlanListItemViewModel_Factory(Provider<PlanListItem.Mapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public PlanListItemViewModel get() {
    return newInstance(mapperProvider.get());
  }

  public static PlanListItemViewModel_Factory create(
      Provider<PlanListItem.Mapper> mapperProvider) {
    return new PlanListItemViewModel_Factory(mapperProvider);
  }

  public static PlanListItemViewModel newInstance(PlanListItem.Mapper mapper) {
    return new PlanListItemViewModel(mapper);
  }
}

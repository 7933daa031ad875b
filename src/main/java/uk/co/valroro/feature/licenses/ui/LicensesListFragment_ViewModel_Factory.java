/*
 * Builds LicensesListFragment.ViewModel for Dagger. get() fetches a GetDependenciesReport from the
 * held provider at call time and passes it to newInstance, which calls the constructor, so each
 * get() returns a new view model. create wraps a provider in a new factory. newInstance is the
 * direct path when the dependency is already at hand.
 */
package uk.co.valroro.feature.licenses.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.licenses.data.GetDependenciesReport;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LicensesListFragment_ViewModel_Factory implements Factory<LicensesListFragment.ViewModel> {
  private final Provider<GetDependenciesReport> modelProvider;

  public LicensesListFragment_ViewModel_Factory(
      Provider<GetDependenciesReport> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public LicensesListFragment.ViewModel get() {
    // The provider is read on every call, so the view model receives whatever
    // GetDependenciesReport the graph supplies at that moment.
    return newInstance(modelProvider.get());
  }

  public static LicensesListFragment_ViewModel_Factory create(
      Provider<GetDependenciesReport> modelProvider) {
    return new LicensesListFragment_ViewModel_Factory(modelProvider);
  }

  public static LicensesListFragment.ViewModel newInstance(GetDependenciesReport model) {
    return new LicensesListFragment.ViewModel(model);
  }
}

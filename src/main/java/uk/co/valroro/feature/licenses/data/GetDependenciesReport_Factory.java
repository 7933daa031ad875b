/*
 * Dagger Factory that builds a GetDependenciesReport around a LicenseFileProvider drawn from the
 * injected Provider.
 */
package uk.co.valroro.feature.licenses.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.licenses.domain.LicenseFileProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetDependenciesReport_Factory implements Factory<GetDependenciesReport> {
  private final Provider<LicenseFileProvider> licenseFileProvider;

  public GetDependenciesReport_Factory(Provider<LicenseFileProvider> licenseFileProvider) {
    this.licenseFileProvider = licenseFileProvider;
  }

  @Override
  public GetDependenciesReport get() {
    // The provider is asked again on every get, so each new report receives whatever instance the
    // provider yields at that moment, and no report is cached.
    return newInstance(licenseFileProvider.get());
  }

  public static GetDependenciesReport_Factory create(
      Provider<LicenseFileProvider> licenseFileProvider) {
    return new GetDependenciesReport_Factory(licenseFileProvider);
  }

  /**
   * Used directly when the caller already holds a LicenseFileProvider and needs no Provider in
   * between.
   */
  public static GetDependenciesReport newInstance(LicenseFileProvider licenseFileProvider) {
    return new GetDependenciesReport(licenseFileProvider);
  }
}

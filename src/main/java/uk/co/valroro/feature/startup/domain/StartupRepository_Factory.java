/*
 * Builds StartupRepository from a Retrofit instance and a StartupConverter, creating a new
 * repository each time get() is called.
 */
package uk.co.valroro.feature.startup.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.startup.data.StartupConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StartupRepository_Factory implements Factory<StartupRepository> {
  /**
   * Supplies the Retrofit passed as the first constructor argument.
   */
  public Provider<Retrofit> retrofitProvider;

  /**
   * Supplies the converter passed as the second argument.
   */
  public Provider<StartupConverter> converterProvider;

  @Override
  public StartupRepository get() {
    // Both providers are read on every call, so each repository gets whatever instances they
    // return at that moment.
    return newInstance(retrofitProvider.get(), converterProvider.get());
  }

  public static StartupRepository newInstance(Retrofit retrofit, StartupConverter converter) {
    return new StartupRepository(retrofit, converter);
  }
}

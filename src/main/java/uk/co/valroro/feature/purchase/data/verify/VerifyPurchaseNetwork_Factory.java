/*
 * Builds VerifyPurchaseNetwork objects for Dagger from three providers: a Retrofit instance, a DTO
 * factory and an error factory. get() pulls one value from each provider and constructs a new
 * network object, since this binding declares no scope. The two helper factories are themselves
 * bound as reusable elsewhere in this package.
 */
package uk.co.valroro.feature.purchase.data.verify;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPurchaseNetwork_Factory implements Factory<VerifyPurchaseNetwork> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<VerifyPurchaseDto.Factory> dtoFactoryProvider;

  private final Provider<VerifyPurchaseErrorFactory> errorFactoryProvider;

  public VerifyPurchaseNetwork_Factory(Provider<Retrofit> retrofitProvider,
      Provider<VerifyPurchaseDto.Factory> dtoFactoryProvider,
      Provider<VerifyPurchaseErrorFactory> errorFactoryProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dtoFactoryProvider = dtoFactoryProvider;
    this.errorFactoryProvider = errorFactoryProvider;
  }

  @Override
  public VerifyPurchaseNetwork get() {
    // Each provider is queried once per get() call, in the same order as the constructor
    // parameters.
    return newInstance(retrofitProvider.get(), dtoFactoryProvider.get(), errorFactoryProvider.get());
  }

  public static VerifyPurchaseNetwork_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<VerifyPurchaseDto.Factory> dtoFactoryProvider,
      Provider<VerifyPurchaseErrorFactory> errorFactoryProvider) {
    return new VerifyPurchaseNetwork_Factory(retrofitProvider, dtoFactoryProvider, errorFactoryProvider);
  }

  /**
   * Static constructor shortcut for callers that already hold the dependencies; it bypasses the
   * providers entirely.
   */
  public static VerifyPurchaseNetwork newInstance(Retrofit retrofit,
      VerifyPurchaseDto.Factory dtoFactory, VerifyPurchaseErrorFactory errorFactory) {
    return new VerifyPurchaseNetwork(retrofit, dtoFactory, errorFactory);
  }
}

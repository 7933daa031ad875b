/*
 * Builds a GetOnBoardingState for the injection graph. Each get() asks networkProvider for a
 * NetworkGetOnBoardingState and passes it to the module's provideGetOnBoardingState. create and
 * the constructor only store the provider. provideGetOnBoarding can also be called directly with a
 * ready instance, and it rejects a null result.
 */
package uk.co.valroro.feature.account.domain.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.onboarding.NetworkGetOnBoardingState;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory implements Factory<GetOnBoardingState> {
  /**
   * This is resolved again on every get(), so whether instances are shared depends on how this
   * provider is bound.
   */
  private final Provider<NetworkGetOnBoardingState> networkProvider;

  public GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory(
      Provider<NetworkGetOnBoardingState> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public GetOnBoardingState get() {
    return provideGetOnBoarding(networkProvider.get());
  }

  public static GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory create(
      Provider<NetworkGetOnBoardingState> networkProvider) {
    return new GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory(networkProvider);
  }

  public static GetOnBoardingState provideGetOnBoarding(NetworkGetOnBoardingState network) {
    GetOnBoardingState state = GetOnBoardingState.Module.INSTANCE.provideGetOnBoardingState(network);
    // A null returned by the module method throws here instead of entering the graph.
    Preconditions.checkNotNullFromProvides(state);
    return state;
  }
}

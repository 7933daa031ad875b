// Dagger factory for uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState.Module.provideGetOnBoardingState, under the name the generated component calls.
package uk.co.valroro.feature.account.domain.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetOnBoardingState by passing a NetworkGetOnBoardingState from its provider to
 * GetOnBoardingState.Module.provideGetOnBoardingState.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class GetOnBoardingState_Module_ProvideGetOnBoardingStateFactory implements Factory<uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState> {
  // Only the argument's provider is stored; no module instance is needed, since the provide method
  // is reached through Module.INSTANCE.
  private final Provider<uk.co.valroro.feature.account.data.onboarding.NetworkGetOnBoardingState> p0Provider;

  public GetOnBoardingState_Module_ProvideGetOnBoardingStateFactory(Provider<uk.co.valroro.feature.account.data.onboarding.NetworkGetOnBoardingState> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState get() {
    // Resolves the provider on every call, so sharing depends on that provider's scope.
    return provideGetOnBoardingState(p0Provider.get());
  }

  public static GetOnBoardingState_Module_ProvideGetOnBoardingStateFactory create(Provider<uk.co.valroro.feature.account.data.onboarding.NetworkGetOnBoardingState> p0Provider) {
    return new GetOnBoardingState_Module_ProvideGetOnBoardingStateFactory(p0Provider);
  }

  public static uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState provideGetOnBoardingState(uk.co.valroro.feature.account.data.onboarding.NetworkGetOnBoardingState p0) {
    // Module.INSTANCE is the single object instance; a null result from its method fails with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState.Module.INSTANCE.provideGetOnBoardingState(p0));
  }
}

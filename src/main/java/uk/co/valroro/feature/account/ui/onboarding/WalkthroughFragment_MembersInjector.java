/*
 * Dagger members injector that fills WalkthroughFragment's errorMapper field. injectMembers calls
 * injectWalkthroughFragment, which takes one ErrorMapper from the provider per call and writes it
 * through the static injectErrorMapper.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class WalkthroughFragment_MembersInjector implements MembersInjector<WalkthroughFragment> {
  private final Provider<ErrorMapper> errorMapperProvider;

  public WalkthroughFragment_MembersInjector(Provider<ErrorMapper> errorMapperProvider) {
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public void injectMembers(WalkthroughFragment instance) {
    injectWalkthroughFragment(instance);
  }

  public static MembersInjector<WalkthroughFragment> create(
      Provider<ErrorMapper> errorMapperProvider) {
    return new WalkthroughFragment_MembersInjector(errorMapperProvider);
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragment.errorMapper")
  public static void injectErrorMapper(WalkthroughFragment instance,
      ErrorMapper errorMapper) {
    // This is a direct field write, so errorMapper must be visible to this package and non-final,
    // and it stays unset until injection runs.
    instance.errorMapper = errorMapper;
  }

  public void injectWalkthroughFragment(WalkthroughFragment instance) {
    // Each injection asks the provider again, so an unscoped ErrorMapper binding gives every
    // fragment its own instance.
    injectErrorMapper(instance, errorMapperProvider.get());
  }
}

/*
 * Dagger factory that produces a StartupMapper wrapped around a WalkthroughStepMapper, the same
 * mapper type that NetworkGetConfiguration_Factory also consumes.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StartupMapper_Factory implements Factory<StartupMapper> {
  private final Provider<WalkthroughStepMapper> walkthroughStepMapperProvider;

  public StartupMapper_Factory(Provider<WalkthroughStepMapper> walkthroughStepMapperProvider) {
    this.walkthroughStepMapperProvider = walkthroughStepMapperProvider;
  }

  @Override
  public StartupMapper get() {
    // The walkthrough step mapper is requested from its provider anew for every StartupMapper this
    // builds.
    return newInstance(walkthroughStepMapperProvider.get());
  }

  public static StartupMapper_Factory create(
      Provider<WalkthroughStepMapper> walkthroughStepMapperProvider) {
    return new StartupMapper_Factory(walkthroughStepMapperProvider);
  }

  public static StartupMapper newInstance(WalkthroughStepMapper walkthroughStepMapper) {
    return new StartupMapper(walkthroughStepMapper);
  }
}

/*
 * Builds FeedLoadStateFactories for the dependency graph. The factory keeps providers for the
 * Application and the ErrorMapper, and each get() call takes one value from each provider and
 * passes both to the constructor through newInstance.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.error.ErrorMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedLoadStateFactories_Factory implements Factory<FeedLoadStateFactories> {
  private final Provider<Application> applicationProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  public FeedLoadStateFactories_Factory(Provider<Application> applicationProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.applicationProvider = applicationProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public FeedLoadStateFactories get() {
    // Providers are read on every call rather than when the factory is built. The scope each
    // provider carries therefore decides whether separate FeedLoadStateFactories instances share
    // their Application and ErrorMapper.
    return newInstance(applicationProvider.get(), errorMapperProvider.get());
  }

  public static FeedLoadStateFactories_Factory create(Provider<Application> applicationProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new FeedLoadStateFactories_Factory(applicationProvider, errorMapperProvider);
  }

  public static FeedLoadStateFactories newInstance(Application application,
      ErrorMapper errorMapper) {
    return new FeedLoadStateFactories(application, errorMapper);
  }
}

/*
 * Dagger factory that produces AnalyticsPacket.Factory, a nested factory type, from three
 * providers: the Application, GetBundledConfiguration and GetUserId. get() resolves all three at
 * call time, in that order, and passes them to newInstance, which calls the nested class's
 * constructor. The GetUserId slot has the type built by AnalyticsModule_ProvideGetUserIdFactory.
 * create() and the constructor only store the providers.
 */
package uk.co.valroro.feature.analytics;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsPacket_Factory_Factory implements Factory<AnalyticsPacket.Factory> {
  private final Provider<Application> applicationProvider;

  private final Provider<GetBundledConfiguration> getBundledConfigurationProvider;

  private final Provider<GetUserId> getUserIdProvider;

  public AnalyticsPacket_Factory_Factory(Provider<Application> applicationProvider,
      Provider<GetBundledConfiguration> getBundledConfigurationProvider,
      Provider<GetUserId> getUserIdProvider) {
    this.applicationProvider = applicationProvider;
    this.getBundledConfigurationProvider = getBundledConfigurationProvider;
    this.getUserIdProvider = getUserIdProvider;
  }

  @Override
  public AnalyticsPacket.Factory get() {
    // Each call builds a new AnalyticsPacket.Factory. No scope is recorded, so nothing is reused
    // between calls.
    return newInstance(applicationProvider.get(), getBundledConfigurationProvider.get(), getUserIdProvider.get());
  }

  public static AnalyticsPacket_Factory_Factory create(Provider<Application> applicationProvider,
      Provider<GetBundledConfiguration> getBundledConfigurationProvider,
      Provider<GetUserId> getUserIdProvider) {
    return new AnalyticsPacket_Factory_Factory(applicationProvider, getBundledConfigurationProvider, getUserIdProvider);
  }

  public static AnalyticsPacket.Factory newInstance(Application application,
      GetBundledConfiguration getBundledConfiguration, GetUserId getUserId) {
    return new AnalyticsPacket.Factory(application, getBundledConfiguration, getUserId);
  }
}

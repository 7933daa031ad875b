/*
 * Creates LessonDetailsFragment.BridgeFactory objects for Dagger from a single String provider
 * qualified as the server URL. get reads the provider and passes the value to newInstance, which
 * calls the BridgeFactory constructor. create wraps a given provider in a new factory.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("uk.co.valroro.lib.network.ServerUrl")
@DaggerGenerated
public final class LessonDetailsFragment_BridgeFactory_Factory implements Factory<LessonDetailsFragment.BridgeFactory> {
  private final Provider<String> stringProvider;

  public LessonDetailsFragment_BridgeFactory_Factory(Provider<String> stringProvider) {
    this.stringProvider = stringProvider;
  }

  /**
   * Nothing is cached: each call reads the provider again and builds a new BridgeFactory.
   */
  @Override
  public LessonDetailsFragment.BridgeFactory get() {
    return newInstance(stringProvider.get());
  }

  public static LessonDetailsFragment_BridgeFactory_Factory create(
      Provider<String> stringProvider) {
    return new LessonDetailsFragment_BridgeFactory_Factory(stringProvider);
  }

  /**
   * The injected String is the @ServerUrl one, passed through as serverUrl.
   */
  public static LessonDetailsFragment.BridgeFactory newInstance(String serverUrl) {
    return new LessonDetailsFragment.BridgeFactory(serverUrl);
  }
}

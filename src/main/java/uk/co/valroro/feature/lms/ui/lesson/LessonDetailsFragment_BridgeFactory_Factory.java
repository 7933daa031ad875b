package uk.co.valroro.feature.lms.ui.lesson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a new BridgeFactory on every get(). The server URL string is read from its provider on
 * each call and not cached here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LessonDetailsFragment_BridgeFactory_Factory implements Factory<LessonDetailsFragment.BridgeFactory> {
  private final Provider<String> stringProvider;

  public LessonDetailsFragment_BridgeFactory_Factory(Provider<String> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public LessonDetailsFragment.BridgeFactory get() {
    return newInstance(stringProvider.get());
  }

  public static LessonDetailsFragment_BridgeFactory_Factory create(
      Provider<String> stringProvider) {
    return new LessonDetailsFragment_BridgeFactory_Factory(stringProvider);
  }

  /**
   * The injected String is passed through as serverUrl; this factory applies no qualifier to tell
   * it apart from other strings.
   */
  public static LessonDetailsFragment.BridgeFactory newInstance(String serverUrl) {
    return new LessonDetailsFragment.BridgeFactory(serverUrl);
  }
}

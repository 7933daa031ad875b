/*
 * Supplies FeatureBackgroundPlaybackImpl objects to Dagger through its Factory interface. The
 * class needs no dependencies, so create() hands out one shared factory held in a nested holder.
 * get() and newInstance() build a new object on each call; the Singleton scope is only recorded as
 * metadata here.
 */
package uk.co.valroro.feature.lms.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class FeatureBackgroundPlaybackImpl_Factory implements Factory<FeatureBackgroundPlaybackImpl> {
  @Override
  public FeatureBackgroundPlaybackImpl get() {
    return newInstance();
  }

  public static FeatureBackgroundPlaybackImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static FeatureBackgroundPlaybackImpl newInstance() {
    return new FeatureBackgroundPlaybackImpl();
  }

  /**
   * The JVM initializes this class, and with it INSTANCE, on the first getInstance call, and does
   * so only once.
   */
  public static final class InstanceHolder {
    private static final FeatureBackgroundPlaybackImpl_Factory INSTANCE = new FeatureBackgroundPlaybackImpl_Factory();

    private InstanceHolder() {}

    public static FeatureBackgroundPlaybackImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}

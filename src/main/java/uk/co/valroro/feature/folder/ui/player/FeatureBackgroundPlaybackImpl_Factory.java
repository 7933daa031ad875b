/*
 * Dagger factory that builds FeatureBackgroundPlaybackImpl through its no-argument constructor.
 * The factory holds no state, so create always hands back one shared instance from the nested
 * holder class, while get makes a new FeatureBackgroundPlaybackImpl on every call.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FeatureBackgroundPlaybackImpl_Factory implements Factory<FeatureBackgroundPlaybackImpl> {
  @Override
  public FeatureBackgroundPlaybackImpl get() {
    return newInstance();
  }

  public static FeatureBackgroundPlaybackImpl_Factory create() {
    return InstanceHolder.instance();
  }

  public static FeatureBackgroundPlaybackImpl newInstance() {
    return new FeatureBackgroundPlaybackImpl();
  }

  public static final class InstanceHolder {
    /**
     * The JVM builds this only when InstanceHolder is first used, which happens on the first
     * create call.
     */
    private static final FeatureBackgroundPlaybackImpl_Factory INSTANCE = new FeatureBackgroundPlaybackImpl_Factory();

    private InstanceHolder() {
    }

    public static FeatureBackgroundPlaybackImpl_Factory instance() {
      return INSTANCE;
    }
  }
}

/*
 * Dagger factory for PostExoPlayerFactoryImpl, which takes no dependencies, so one shared factory
 * instance serves every caller.
 */
package uk.co.valroro.feature.post.ui.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostExoPlayerFactoryImpl_Factory implements Factory<PostExoPlayerFactoryImpl> {
  @Override
  public PostExoPlayerFactoryImpl get() {
    // Every call constructs a fresh PostExoPlayerFactoryImpl; only the factory is shared.
    return newInstance();
  }

  public static PostExoPlayerFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PostExoPlayerFactoryImpl newInstance() {
    return new PostExoPlayerFactoryImpl();
  }

  /**
   * The holder class delays building the single factory until create first runs, relying on JVM
   * class-initialisation locking instead of explicit synchronisation.
   */
  public static final class InstanceHolder {
    private static final PostExoPlayerFactoryImpl_Factory INSTANCE = new PostExoPlayerFactoryImpl_Factory();

    private InstanceHolder() {
    }
  }
}

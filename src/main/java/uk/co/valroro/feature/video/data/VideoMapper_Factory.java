/*
 * Supplies VideoMapper instances with no dependencies. create always returns the one shared
 * factory held by InstanceHolder, and every get call constructs a new VideoMapper.
 */
package uk.co.valroro.feature.video.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoMapper_Factory implements Factory<VideoMapper> {
  @Override
  public final VideoMapper get() {
    return newInstance();
  }

  public static VideoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoMapper newInstance() {
    return new VideoMapper();
  }

  /**
   * The shared instance is built when this holder is first initialised.
   */
  public static final class InstanceHolder {
    private static final VideoMapper_Factory INSTANCE = new VideoMapper_Factory();

    private InstanceHolder() {}
  }
}

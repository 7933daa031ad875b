/*
 * Builds MediaControllerFactory.Impl for Dagger through its no-argument constructor. The factory
 * keeps no state, so create returns a single instance held in InstanceHolder, and get delegates to
 * newInstance, giving a fresh Impl on each call.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaControllerFactory_Impl_Factory implements Factory<MediaControllerFactory.Impl> {
  @Override
  public MediaControllerFactory.Impl get() {
    return newInstance();
  }

  public static MediaControllerFactory_Impl_Factory create() {
    return InstanceHolder.instance();
  }

  public static MediaControllerFactory.Impl newInstance() {
    return new MediaControllerFactory.Impl();
  }

  public static final class InstanceHolder {
    /**
     * Created once, the first time instance is called, by the JVM's class initialization of
     * InstanceHolder.
     */
    private static final MediaControllerFactory_Impl_Factory INSTANCE = new MediaControllerFactory_Impl_Factory();

    private InstanceHolder() {
    }

    public static MediaControllerFactory_Impl_Factory instance() {
      return INSTANCE;
    }
  }
}

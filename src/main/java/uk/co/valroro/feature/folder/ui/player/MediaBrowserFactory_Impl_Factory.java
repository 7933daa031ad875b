/*
 * Dagger factory for MediaBrowserFactory.Impl, which has no constructor dependencies. create
 * always returns one shared factory from the nested holder, and each get or newInstance call
 * constructs a separate Impl.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaBrowserFactory_Impl_Factory implements Factory<MediaBrowserFactory.Impl> {
  @Override
  public MediaBrowserFactory.Impl get() {
    return newInstance();
  }

  public static MediaBrowserFactory_Impl_Factory create() {
    return InstanceHolder.instance();
  }

  public static MediaBrowserFactory.Impl newInstance() {
    return new MediaBrowserFactory.Impl();
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes this on first access to InstanceHolder, so the single instance needs no
     * explicit locking.
     */
    private static final MediaBrowserFactory_Impl_Factory INSTANCE = new MediaBrowserFactory_Impl_Factory();

    private InstanceHolder() {
    }

    public static MediaBrowserFactory_Impl_Factory instance() {
      return INSTANCE;
    }
  }
}

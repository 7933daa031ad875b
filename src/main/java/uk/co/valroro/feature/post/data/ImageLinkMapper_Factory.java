/*
 * Supplies ImageLinkMapper objects, which take no dependencies, through one shared factory object.
 */
package uk.co.valroro.feature.post.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageLinkMapper_Factory implements Factory<ImageLinkMapper> {
  /**
   * Each call returns a new ImageLinkMapper; only the factory is shared.
   */
  @Override
  public ImageLinkMapper get() {
    return newInstance();
  }

  public static ImageLinkMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImageLinkMapper newInstance() {
    return new ImageLinkMapper();
  }

  /**
   * INSTANCE is created when this holder class is first initialised, so create lazily returns one
   * factory per class loader.
   */
  public static final class InstanceHolder {
    private static final ImageLinkMapper_Factory INSTANCE = new ImageLinkMapper_Factory();

    private InstanceHolder() {}
  }
}

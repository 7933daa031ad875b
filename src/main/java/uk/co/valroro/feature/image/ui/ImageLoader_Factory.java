/*
 * Dagger Factory that supplies ImageLoader objects, building a new one on every get or newInstance
 * call because there is no scope and nothing to inject. create hands back one shared factory, held
 * in the nested InstanceHolder and made once when that holder class is first loaded.
 */
package uk.co.valroro.feature.image.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageLoader_Factory implements Factory<ImageLoader> {
  @Override
  public ImageLoader get() {
    return newInstance();
  }

  public static ImageLoader_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ImageLoader newInstance() {
    return new ImageLoader();
  }

  public static final class InstanceHolder {
    private static final ImageLoader_Factory INSTANCE = new ImageLoader_Factory();

    private InstanceHolder() {
    }

    public static ImageLoader_Factory getInstance() {
      return INSTANCE;
    }
  }
}

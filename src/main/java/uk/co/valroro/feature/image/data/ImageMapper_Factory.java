/*
 * Dagger Factory that supplies ImageMapper objects, building a new one on every get or newInstance
 * call because there is no scope and nothing to inject. create hands back one shared factory, held
 * in the nested InstanceHolder and made once when that holder class is first loaded.
 */
package uk.co.valroro.feature.image.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageMapper_Factory implements Factory<ImageMapper> {
  @Override
  public ImageMapper get() {
    return newInstance();
  }

  public static ImageMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ImageMapper newInstance() {
    return new ImageMapper();
  }

  public static final class InstanceHolder {
    private static final ImageMapper_Factory INSTANCE = new ImageMapper_Factory();

    private InstanceHolder() {
    }

    public static ImageMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}

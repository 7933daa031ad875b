/*
 * Builds ExoPlayerFactoryImpl through its no-argument constructor, returning a new instance on
 * each get().
 */
package uk.co.valroro.feature.welcome.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExoPlayerFactoryImpl_Factory implements Factory<ExoPlayerFactoryImpl> {
  @Override
  public ExoPlayerFactoryImpl get() {
    return newInstance();
  }

  public static ExoPlayerFactoryImpl newInstance() {
    return new ExoPlayerFactoryImpl();
  }

  public static final class InstanceHolder {
    /**
     * Holds no state, so a single shared factory instance is enough.
     */
    public static final ExoPlayerFactoryImpl_Factory INSTANCE = new ExoPlayerFactoryImpl_Factory();
  }
}

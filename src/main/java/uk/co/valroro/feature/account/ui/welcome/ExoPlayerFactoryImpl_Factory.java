/*
 * Supplies ExoPlayerFactoryImpl instances to Dagger through one shared factory object. Nothing is
 * scoped or cached, so each get call builds a fresh instance with the no-argument constructor.
 */
package uk.co.valroro.feature.account.ui.welcome;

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

  public static ExoPlayerFactoryImpl_Factory create() {
    // The holder class is initialized only on first use, so the JVM creates this single factory
    // once, lazily.
    return InstanceHolder.INSTANCE;
  }

  public static ExoPlayerFactoryImpl newInstance() {
    return new ExoPlayerFactoryImpl();
  }

  public static final class InstanceHolder {
    private static final ExoPlayerFactoryImpl_Factory INSTANCE = new ExoPlayerFactoryImpl_Factory();

    private InstanceHolder() {
    }
  }
}

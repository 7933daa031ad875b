/*
 * Supplies AmazonS3Factory instances to dependency injection. create always hands out one shared
 * factory object, and each get call builds a fresh AmazonS3Factory through newInstance, which
 * needs no dependencies.
 */
package uk.co.valroro.feature.upload.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AmazonS3Factory_Factory implements Factory<AmazonS3Factory> {
  @Override
  public AmazonS3Factory get() {
    return newInstance();
  }

  public static AmazonS3Factory_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static AmazonS3Factory newInstance() {
    return new AmazonS3Factory();
  }

  /**
   * Holds the single shared factory, built when this holder class is first initialised.
   */
  public static final class InstanceHolder {
    private static final AmazonS3Factory_Factory INSTANCE = new AmazonS3Factory_Factory();

    private InstanceHolder() {
    }

    public static AmazonS3Factory_Factory getInstance() {
      return INSTANCE;
    }
  }
}

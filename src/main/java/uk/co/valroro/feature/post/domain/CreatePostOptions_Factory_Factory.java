/*
 * Supplies CreatePostOptions.Factory objects to the dependency graph. Both get() and newFactory()
 * build a new Factory on every call. create() always hands out one shared provider object.
 */
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class CreatePostOptions_Factory_Factory implements Factory<CreatePostOptions.Factory> {
  @Override
  public CreatePostOptions.Factory get() {
    return newFactory();
  }

  public static CreatePostOptions_Factory_Factory create() {
    return InstanceHolder.instance();
  }

  public static CreatePostOptions.Factory newFactory() {
    return new CreatePostOptions.Factory();
  }

  /**
   * INSTANCE is built when this holder class is first initialised, which happens on the first
   * instance() call rather than when the outer class loads.
   */
  public static final class InstanceHolder {
    private static final CreatePostOptions_Factory_Factory INSTANCE = new CreatePostOptions_Factory_Factory();

    private InstanceHolder() {
    }

    public static CreatePostOptions_Factory_Factory instance() {
      return INSTANCE;
    }
  }
}

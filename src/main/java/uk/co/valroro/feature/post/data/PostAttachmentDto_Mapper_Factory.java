/*
 * Supplies PostAttachmentDto.Mapper objects, which need no dependencies, through one shared
 * factory that create hands out.
 */
package uk.co.valroro.feature.post.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostAttachmentDto_Mapper_Factory implements Factory<PostAttachmentDto.Mapper> {
  /**
   * Every call constructs a new mapper; sharing applies to the factory, not its products.
   */
  @Override
  public PostAttachmentDto.Mapper get() {
    return newInstance();
  }

  public static PostAttachmentDto_Mapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PostAttachmentDto.Mapper newInstance() {
    return new PostAttachmentDto.Mapper();
  }

  /**
   * Class initialisation happens once, on first access, so INSTANCE is built lazily and create
   * always returns that same object.
   */
  public static final class InstanceHolder {
    private static final PostAttachmentDto_Mapper_Factory INSTANCE = new PostAttachmentDto_Mapper_Factory();

    private InstanceHolder() {}
  }
}

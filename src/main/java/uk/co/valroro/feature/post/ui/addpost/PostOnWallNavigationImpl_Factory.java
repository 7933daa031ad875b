/*
 * Supplies PostOnWallNavigationImpl, which takes no dependencies, through one shared factory
 * object. Each get() still builds a new PostOnWallNavigationImpl.
 */
package uk.co.valroro.feature.post.ui.addpost;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostOnWallNavigationImpl_Factory implements Factory<PostOnWallNavigationImpl> {
  @Override
  public PostOnWallNavigationImpl get() {
    return newInstance();
  }

  public static PostOnWallNavigationImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static PostOnWallNavigationImpl newInstance() {
    return new PostOnWallNavigationImpl();
  }

  /**
   * The nested holder class makes the shared factory initialize on the first create() call, and
   * class initialization makes that thread-safe.
   */
  public static final class InstanceHolder {
    private static final PostOnWallNavigationImpl_Factory instance = new PostOnWallNavigationImpl_Factory();

    private InstanceHolder() {
    }

    public static PostOnWallNavigationImpl_Factory getInstance() {
      return instance;
    }
  }
}

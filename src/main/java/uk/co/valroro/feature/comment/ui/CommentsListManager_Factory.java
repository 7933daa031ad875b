/*
 * Supplies CommentsListManager objects, which need no dependencies, through one shared factory
 * object. create() returns the InstanceHolder singleton, and each get() builds a new manager
 * through newInstance. The ViewModelScoped scope metadata marks the binding as view-model scoped,
 * so any reuse comes from the component, not from this factory.
 */
package uk.co.valroro.feature.comment.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommentsListManager_Factory implements Factory<CommentsListManager> {
  @Override
  public CommentsListManager get() {
    return newInstance();
  }

  public static CommentsListManager_Factory create() {
    return InstanceHolder.instance();
  }

  public static CommentsListManager newInstance() {
    return new CommentsListManager();
  }

  public static final class InstanceHolder {
    private static final CommentsListManager_Factory INSTANCE = new CommentsListManager_Factory();

    private InstanceHolder() {
    }

    public static CommentsListManager_Factory instance() {
      return INSTANCE;
    }
  }
}

/*
 * Builds OnPostEdit, which needs no dependencies, so the factory is stateless. create() returns
 * the single INSTANCE from InstanceHolder, while get() returns a new OnPostEdit through
 * newInstance on each call.
 */
package uk.co.valroro.feature.post.ui.create;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnPostEdit_Factory implements Factory<OnPostEdit> {
  @Override
  public OnPostEdit get() {
    return newInstance();
  }

  public static OnPostEdit_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static OnPostEdit newInstance() {
    return new OnPostEdit();
  }

  public static final class InstanceHolder {
    private static final OnPostEdit_Factory INSTANCE = new OnPostEdit_Factory();

    private InstanceHolder() {}

    public static OnPostEdit_Factory getInstance() {
      return INSTANCE;
    }
  }
}

/*
 * Dagger factory for ActionButtonMapper: it needs no dependencies, and every get call constructs a
 * new mapper because no scope is declared.
 */
package uk.co.valroro.feature.button.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionButtonMapper_Factory implements Factory<ActionButtonMapper> {
  @Override
  public ActionButtonMapper get() {
    return newInstance();
  }

  public static ActionButtonMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActionButtonMapper newInstance() {
    return new ActionButtonMapper();
  }

  // Holds the one factory object that create() returns.
  public static final class InstanceHolder {
    private static final ActionButtonMapper_Factory INSTANCE = new ActionButtonMapper_Factory();

    private InstanceHolder() {}
  }
}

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
    return new ActionButtonMapper();
  }

  // Has no members and plays no part in get.
  public static final class InstanceHolder {
  }
}

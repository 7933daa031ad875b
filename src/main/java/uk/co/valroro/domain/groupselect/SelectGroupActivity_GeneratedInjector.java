/*
 * Declares the inject method that the activity component exposes; Hilt_SelectGroupActivity casts
 * its component to this type to fill a SelectGroupActivity.
 */
package uk.co.valroro.domain.groupselect;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SelectGroupActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SelectGroupActivity_GeneratedInjector {
  void inject(SelectGroupActivity selectGroupActivity);
}

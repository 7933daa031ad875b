/*
 * Entry point that the activity component is cast to in Hilt_SelectGroupActivity so that it can
 * inject a SelectGroupActivity.
 */
package uk.co.valroro.feature.group.ui;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SelectGroupActivity.class)
@GeneratedEntryPoint
public interface SelectGroupActivity_GeneratedInjector {
    void injectSelectGroupActivity(SelectGroupActivity selectGroupActivity);
}

/*
 * Entry point that the activity component is cast to in Hilt_SelectGroupActivity so that it can
 * inject a SelectGroupActivity.
 */
package uk.co.valroro.feature.group.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface SelectGroupActivity_GeneratedInjector {
    void injectSelectGroupActivity(SelectGroupActivity selectGroupActivity);
}

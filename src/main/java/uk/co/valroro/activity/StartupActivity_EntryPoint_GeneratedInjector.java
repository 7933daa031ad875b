/*
 * Declares a Hilt entry point installed in ActivityComponent. Its one method injects the members
 * of a StartupActivity.EntryPoint, not of the activity itself.
 */
package uk.co.valroro.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StartupActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface StartupActivity_EntryPoint_GeneratedInjector {
  void injectEntryPoint(StartupActivity.EntryPoint startupActivity);
}

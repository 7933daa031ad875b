/*
 * Declares a Hilt entry point installed in ActivityComponent, whose single method sets the
 * injectable members of a PasswordresetActivity.
 */
package uk.co.valroro.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PasswordresetActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PasswordresetActivity_GeneratedInjector {
  void injectPasswordresetActivity(PasswordresetActivity passwordresetActivity);
}

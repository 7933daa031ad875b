/*
 * Entry point on the activity component. The Hilt base activity casts its component to this type
 * and calls injectStartupActivity to fill the startup activity's fields.
 */
package uk.co.valroro.feature.account.ui.startup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = StartupActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface StartupActivity_GeneratedInjector {
    void injectStartupActivity(StartupActivity startupActivity);
}

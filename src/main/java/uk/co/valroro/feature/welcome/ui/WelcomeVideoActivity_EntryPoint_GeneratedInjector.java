/*
 * Lets the activity component inject WelcomeVideoActivity.EntryPoint, the type that the Hilt
 * activity base casts itself to.
 */
package uk.co.valroro.feature.welcome.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = WelcomeVideoActivity.EntryPoint.class
)
public interface WelcomeVideoActivity_EntryPoint_GeneratedInjector {
    /**
     * Receives the activity itself, cast to the entry point type.
     */
    void inject(WelcomeVideoActivity.EntryPoint internalEntryPoint);
}

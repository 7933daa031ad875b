/*
 * Declares the entry point, installed in the activity component, that the Hilt base activity casts
 * its component to so it can inject MediaViewActivity.
 */
package uk.co.valroro.feature.media;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MediaViewActivity.class)
public interface MediaViewActivity_GeneratedInjector {
    void injectActivity(MediaViewActivity mediaViewActivity);
}

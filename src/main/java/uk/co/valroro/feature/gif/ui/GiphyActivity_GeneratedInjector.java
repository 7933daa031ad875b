/*
 * Hilt entry point in the activity component: Hilt_GiphyActivity casts the component to this
 * interface and calls inject to fill GiphyActivity's injected members.
 */
package uk.co.valroro.feature.gif.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = GiphyActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface GiphyActivity_GeneratedInjector {
    void inject(GiphyActivity giphyActivity);
}

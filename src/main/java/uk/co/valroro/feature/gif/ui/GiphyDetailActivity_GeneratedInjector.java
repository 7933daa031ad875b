/*
 * Hilt entry point in the activity component: Hilt_GiphyDetailActivity casts the component to this
 * interface and calls inject to populate GiphyDetailActivity, guarded so it runs once.
 */
package uk.co.valroro.feature.gif.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = GiphyDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface GiphyDetailActivity_GeneratedInjector {

    void inject(GiphyDetailActivity giphyDetailActivity);
}

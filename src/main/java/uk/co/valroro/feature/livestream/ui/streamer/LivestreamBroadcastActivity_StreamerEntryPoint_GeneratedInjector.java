/*
 * Declares the entry point that the activity component implements, so
 * Hilt_LivestreamBroadcastActivity_StreamerEntryPoint can cast its component and inject the
 * StreamerEntryPoint's fields.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = LivestreamBroadcastActivity.class
)
@GeneratedEntryPoint
public interface LivestreamBroadcastActivity_StreamerEntryPoint_GeneratedInjector {
  void inject(LivestreamBroadcastActivity.StreamerEntryPoint entryPoint);
}

/*
 * Hilt entry point installed in the activity component; casting that component to this interface
 * and calling inject fills FolderPlaybackActivity's injected fields.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FolderPlaybackActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FolderPlaybackActivity_GeneratedInjector {
  void inject(FolderPlaybackActivity folderPlaybackActivity);
}

/*
 * Hilt entry point installed in the service component; Hilt_FolderPlaybackService casts its
 * component to this type and calls inject to populate the service's fields.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FolderPlaybackService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface FolderPlaybackService_GeneratedInjector {
  void inject(FolderPlaybackService folderPlaybackService);
}

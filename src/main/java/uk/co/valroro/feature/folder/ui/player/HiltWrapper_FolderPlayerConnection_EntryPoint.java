/*
 * Installs FolderPlayerConnection.EntryPoint into the singleton component, so its accessors can be
 * looked up from the application-wide component.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FolderPlayerConnection.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_FolderPlayerConnection_EntryPoint extends FolderPlayerConnection.EntryPoint {
}

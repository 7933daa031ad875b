/*
 * Makes MediaBrowserController.EntryPoint part of the singleton component, so its bindings can be
 * fetched from the application-level component instead of through constructor injection.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = MediaBrowserController.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_MediaBrowserController_EntryPoint extends MediaBrowserController.EntryPoint {
}

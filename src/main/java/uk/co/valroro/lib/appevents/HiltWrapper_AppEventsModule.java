/*
 * Empty Dagger module installed in Hilt's SingletonComponent and linked to AppEventsModule as its
 * originating element.
 */
package uk.co.valroro.lib.appevents;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = AppEventsModule.class)
public final class HiltWrapper_AppEventsModule {
}

/*
 * Declares an injection method for EventViewFragment.EventViewEntryPoint that Hilt installs in the
 * singleton component, which then provides its implementation.
 */
package uk.co.valroro.feature.event.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EventViewFragment.class
)
@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
public interface EventViewFragment_EventViewEntryPoint_GeneratedInjector {
  void injectEventViewFragment_EventViewEntryPoint(EventViewFragment.EventViewEntryPoint eventViewEntryPoint);
}

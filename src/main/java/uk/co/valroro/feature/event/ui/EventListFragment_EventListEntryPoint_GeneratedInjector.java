/*
 * Declares an injection method for EventListFragment.EventListEntryPoint that Hilt installs in the
 * singleton component, which then provides its implementation.
 */
package uk.co.valroro.feature.event.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EventListFragment.class
)
@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
public interface EventListFragment_EventListEntryPoint_GeneratedInjector {
  void injectEventListFragment_EventListEntryPoint(EventListFragment.EventListEntryPoint eventListEntryPoint);
}

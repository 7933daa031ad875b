/*
 * Entry-point interface installed in the singleton component. The component implements it, and
 * Hilt_EventReminderReceiver casts the component to this type so it can inject the receiver's
 * fields.
 */
package uk.co.valroro.feature.event.data;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EventReminderReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface EventReminderReceiver_GeneratedInjector {
  void injectEventReminderReceiver(EventReminderReceiver eventReminderReceiver);
}

/*
 * Declares the entry point that the Hilt fragment base casts its component to. Calling inject with
 * the fragment fills the fragment's members from the FragmentComponent this interface is installed
 * in.
 */
package uk.co.valroro.feature.notification.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point used to inject the members of
 * {@link NotificationCentreFragment.NotificationCentreEntryPoint}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = NotificationCentreFragment.class)
@GeneratedEntryPoint
public interface NotificationCentreFragment_NotificationCentreEntryPoint_GeneratedInjector {
  void inject(NotificationCentreFragment.NotificationCentreEntryPoint fragment);
}

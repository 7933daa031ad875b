/*
 * Declares the entry point the service component implements to fill a
 * DiscipleFirebaseMessagingService's fields; Hilt_DiscipleFirebaseMessagingService casts its
 * component to this interface and calls injectService.
 */
package uk.co.valroro.feature.account.ui.gcm;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DiscipleFirebaseMessagingService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface DiscipleFirebaseMessagingService_GeneratedInjector {
  void injectService(
      DiscipleFirebaseMessagingService discipleFirebaseMessagingService);
}

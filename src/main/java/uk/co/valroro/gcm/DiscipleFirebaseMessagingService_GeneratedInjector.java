/*
 * Entry point installed in the service component; Hilt_DiscipleFirebaseMessagingService casts its
 * component to this interface and calls inject on the service.
 */
package uk.co.valroro.gcm;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = DiscipleFirebaseMessagingService.class)
@GeneratedEntryPoint
public interface DiscipleFirebaseMessagingService_GeneratedInjector {
    void inject(DiscipleFirebaseMessagingService discipleFirebaseMessagingService);
}

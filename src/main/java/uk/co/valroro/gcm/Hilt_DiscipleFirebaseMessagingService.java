/*
 * Hilt base for DiscipleFirebaseMessagingService that injects the service before the Firebase
 * messaging service's own onCreate runs. A lazily created ServiceComponentManager supplies the
 * component, and inject casts that component to
 * DiscipleFirebaseMessagingService_GeneratedInjector.
 */
package uk.co.valroro.gcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DiscipleFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile field plus a second null check inside the lock mean at
     * most one manager is stored.
     */
    public final ServiceComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // android.app.Service
    public void onCreate() {
        // Injection comes before super.onCreate, so the fields are set by the time the parent's
        // startup code runs.
        inject();
        super.onCreate();
    }

    public void inject() {
        // The flag turns repeat calls into no-ops and is set before injecting, so a re-entrant
        // call does nothing.
        if (!this.injected) {
            this.injected = true;
            ((DiscipleFirebaseMessagingService_GeneratedInjector) generatedComponent()).inject((DiscipleFirebaseMessagingService) UnsafeCasts.unsafeCast(this));
        }
    }
}

/*
 * Base class for the Firebase messaging service. It creates a per-service component on demand and
 * injects the service's fields before the framework's onCreate runs. componentManager() builds the
 * ServiceComponentManager once under double-checked locking. injectIfNeeded casts the component to
 * the service's injector and injects this instance.
 */
package uk.co.valroro.feature.account.ui.gcm;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class Hilt_DiscipleFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private final Object componentManagerLock = new Object();

  /**
   * Must be volatile for the unlocked first null check, so a thread that sees a non-null value
   * also sees the fully built manager.
   */
  private volatile ServiceComponentManager componentManager;

  private boolean injected = false;

  public Hilt_DiscipleFirebaseMessagingService() {
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Inject before super.onCreate() so the fields are set when the service starts.
  @Override
  @CallSuper
  public void onCreate() {
    injectIfNeeded();
    super.onCreate();
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the injector runs, so if injection throws, later calls will not
      // retry it.
      injected = true;
      ((DiscipleFirebaseMessagingService_GeneratedInjector) generatedComponent()).injectService((DiscipleFirebaseMessagingService) this);
    }
  }
}

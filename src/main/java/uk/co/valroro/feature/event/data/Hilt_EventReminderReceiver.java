/*
 * Base class for EventReminderReceiver that performs field injection the first time a broadcast
 * arrives. onReceive calls inject before subclass code runs. A subclass must therefore call
 * super.onReceive first, as CallSuper flags, or its injected fields stay null.
 */
package uk.co.valroro.feature.event.data;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.internal.GeneratedComponentManager;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_EventReminderReceiver extends BroadcastReceiver {
  /**
   * Volatile so that the unlocked first check sees a write made under the lock by another thread.
   * The second check inside the lock stops two threads from injecting twice.
   */
  private volatile boolean injected = false;

  private final Object lock = new Object();

  public Hilt_EventReminderReceiver() {
  }

  // Injects the receiver's dependencies once, using the application's generated component.
  public void inject(Context context) {
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          Application application = Contexts.getApplication(context.getApplicationContext());
          boolean isComponentManager = application instanceof GeneratedComponentManager;
          Class<?> applicationClass = application.getClass();
          // Fails when the application is not a GeneratedComponentManager, because there is then
          // no component to cast to the receiver's injector.
          if (!isComponentManager) {
            throw new IllegalArgumentException("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: "
                + applicationClass);
          }
          ((EventReminderReceiver_GeneratedInjector) ((GeneratedComponentManager<?>) application).generatedComponent())
              .injectEventReminderReceiver((EventReminderReceiver) this);
          injected = true;
        }
      }
    }
  }

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}

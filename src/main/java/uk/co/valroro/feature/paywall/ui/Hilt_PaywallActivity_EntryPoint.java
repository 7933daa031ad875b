/*
 * Adds Hilt injection to a PaywallActivity subclass. The constructor registers a listener that
 * runs inject() once a context is available. inject() obtains the activity component lazily
 * through activityComponentManager() and passes this activity to
 * PaywallActivity_EntryPoint_GeneratedInjector. onCreate then binds the component's saved-state
 * holder, and onDestroy clears it. ViewModels are created through Hilt's activity factory.
 */
package uk.co.valroro.feature.paywall.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_PaywallActivity_EntryPoint extends PaywallActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * volatile so that a manager published inside the synchronized block is seen fully built by
   * threads that read it without the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against a second injection if inject() is reached more than once.
   */
  private boolean injected = false;

  public Hilt_PaywallActivity_EntryPoint() {
    // Registered in the constructor so the listener exists before the activity's context becomes
    // available, and injection happens before onCreate code runs.
    initInjectionListener();
  }

  // Injects once a context becomes available to the activity.
  private void initInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_PaywallActivity_EntryPoint.this.inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is fetched only when the Application implements GeneratedComponentManager.
    // Otherwise savedStateHandleHolder stays null, and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      // An invalid holder gets the default ViewModel creation extras so that it can supply saved
      // state to ViewModels.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager activityComponentManager() {
    // Double-checked locking: the unlocked check avoids the lock on later calls, and the second
    // check stops two threads from both creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  /**
   * Public and not final, so a subclass can return a different manager; activityComponentManager()
   * calls it at most once per activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    // The flag is set before the injector runs, so a re-entrant call does nothing. It also stays
    // true if injection throws.
    if (!injected) {
      injected = true;
      ((PaywallActivity_EntryPoint_GeneratedInjector) generatedComponent()).injectActivity((PaywallActivity.EntryPoint) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt-bound ViewModels are created by the component, while
    // others still use the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point injection has already obtained the component
    // manager.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Read into a local once, so the null check and clear() act on the same reference.
    SavedStateHandleHolder holder = savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }
}

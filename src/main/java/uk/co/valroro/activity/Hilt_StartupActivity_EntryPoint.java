/*
 * Layers Hilt injection and saved-state handling over StartupActivity for an instance injected as
 * StartupActivity.EntryPoint. The constructor's context-available listener calls
 * injectIfNecessary, which lazily gets the component from componentManager() and casts it to the
 * injector interface. onCreate pulls the SavedStateHandleHolder from that manager, and onDestroy
 * clears it.
 */
package uk.co.valroro.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StartupActivity_EntryPoint extends StartupActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a manager created under the lock is seen complete by threads that skip the
   * lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Updated before injecting so a repeated context-available callback has no effect.
   */
  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_StartupActivity_EntryPoint() {
    super();
    _initHiltInternal();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    // Without a Hilt component manager Application, no holder is fetched, and onDestroy finds null
    // and does nothing.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNecessary();
      }
    });
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory inside Hilt's activity factory, which uses it as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The unlocked check is the fast path after creation, and the second check under the lock stops
   * a concurrent double creation.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the ActivityComponentManager. This method can be overridden to wrap an injector.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Works only if the component implements StartupActivity_EntryPoint_GeneratedInjector.
   */
  public void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((StartupActivity_EntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint(UnsafeCasts.unsafeCast(this));
    }
  }
}

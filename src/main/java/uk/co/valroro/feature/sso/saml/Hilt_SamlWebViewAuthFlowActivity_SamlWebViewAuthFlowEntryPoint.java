/*
 * Adds Hilt injection and ViewModel factory wiring to SamlWebViewAuthFlowActivity. The constructor
 * registers a context-available listener, so members are injected from the activity component
 * while the activity is being created. The component manager is built lazily under double-checked
 * locking and supplies both the component used for injection and the saved-state holder. onCreate
 * passes ViewModel creation extras to that holder when it is invalid, and onDestroy clears it.
 */
package uk.co.valroro.feature.sso.saml;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint
    extends SamlWebViewAuthFlowActivity implements GeneratedComponentManagerHolder {
  /**
   * Stays null unless the application is a GeneratedComponentManager, because it is only assigned
   * inside that check in setupSavedStateHandle.
   */
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile so that the unlocked null check in componentManager() sees a manager that another
   * thread has fully built.
   */
  public volatile ActivityComponentManager componentManager;

  /**
   * Final, so every thread locks the same object when creating the manager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Stops injectActivity from injecting a second time if the context listener fires again.
   */
  public boolean injected = false;

  public Hilt_SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint() {
    super();
    // Registering here, before any lifecycle call, ties injection to the first moment a context
    // exists.
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        injectActivity();
      }
    });
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @NonNull
  public final ActivityComponentManager componentManager() {
    // The first check skips the lock once the manager exists. The second check stops two threads
    // that both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @NonNull
  public ActivityComponentManager createComponentManager() {
    // Not final, so a subclass can replace the manager that componentManager() then caches.
    return new ActivityComponentManager(this);
  }

  public void injectActivity() {
    if (!injected) {
      // The flag is set before inject runs, so a re-entrant call made during injection returns
      // without injecting.
      injected = true;
      ((SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<SamlWebViewAuthFlowActivity.SamlWebViewAuthFlowEntryPoint>unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context listener has already fired.
    setupSavedStateHandle();
  }

  private void setupSavedStateHandle() {
    // The assignment stores the holder in the field. Extras are set only when the holder reports
    // itself invalid, so a valid holder keeps its existing extras.
    if (getApplication() instanceof GeneratedComponentManager
        && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt view models come from the activity's component, while
    // other view models fall back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application check failed, so there is nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}

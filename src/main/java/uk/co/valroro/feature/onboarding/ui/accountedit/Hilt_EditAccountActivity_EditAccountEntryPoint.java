/*
 * Base class that adds Hilt injection to EditAccountActivity. The constructor hands U a listener
 * whose callback calls inject(). inject() casts componentManager().r() to the entry-point injector
 * and passes this instance in, guarded by the injected flag, and the manager itself is built
 * lazily. onCreate takes the SavedStateHandleHolder from the same manager and onDestroy clears it,
 * while w() wraps the inherited ViewModel factory with Hilt's activity factory.
 */
package uk.co.valroro.feature.onboarding.ui.accountedit;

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

public abstract class Hilt_EditAccountActivity_EditAccountEntryPoint extends EditAccountActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked locking in componentManager() never gives another thread a
   * partly constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Makes inject() run its body at most once per instance.
   */
  public boolean injected = false;

  public Hilt_EditAccountActivity_EditAccountEntryPoint() {
    super();
    registerOnContextAvailableListener();
  }

  private void registerOnContextAvailableListener() {
    U(new OnContextAvailableListener() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  private void injectIfNeeded() {
    // If the application is not a GeneratedComponentManager, savedStateHandleHolder stays null,
    // and onDestroy checks for that.
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.c()) {
      savedStateHandleHolder.d(x());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object r() {
    return componentManager().r();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager componentManager() {
    // The outer check keeps later calls lock-free. The inner one stops two racing threads from
    // each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((EditAccountActivity_EditAccountEntryPoint_GeneratedInjector) r()).injectEditAccountActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory w() {
    return DefaultViewModelFactories.getActivityFactory(this, super.w());
  }
}

/*
 * Base class that adds Hilt injection to OnBoardingActivity. Its constructor gives U a listener
 * whose callback calls inject(). inject() casts componentManager().r() to the entry-point injector
 * and passes this instance in no more than once. onCreate stores the manager's
 * SavedStateHandleHolder for onDestroy to clear, and w() layers Hilt's activity ViewModel factory
 * over the inherited one.
 */
package uk.co.valroro.feature.onboarding.ui.accountsetup;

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

public abstract class Hilt_OnBoardingActivity_EntryPoint extends OnBoardingActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unsynchronized read in componentManager() sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  public boolean injected = false;

  public Hilt_OnBoardingActivity_EntryPoint() {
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
    // This early return leaves savedStateHandleHolder null when the application is not a
    // GeneratedComponentManager.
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
    // Null if injectIfNeeded returned early or onCreate never ran.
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
      // The flag is set before the injector call, so a nested inject() during injection returns
      // without injecting a second time.
      injected = true;
      ((OnBoardingActivity_EntryPoint_GeneratedInjector) r()).injectOnBoardingActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory w() {
    return DefaultViewModelFactories.getActivityFactory(this, super.w());
  }
}

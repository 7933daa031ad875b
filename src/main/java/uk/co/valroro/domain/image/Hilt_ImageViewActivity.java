/*
 * Adds Hilt injection and SavedStateHandle wiring to ImageViewActivity, extending BaseActivity.
 * The listener registered through U in the constructor calls inject. inject runs at most once and
 * casts the component of a lazily built ActivityComponentManager to
 * ImageViewActivity_GeneratedInjector to fill the activity. onCreate attaches a
 * SavedStateHandleHolder from that manager only when the application is a
 * GeneratedComponentManager, and w wraps the default view-model factory.
 */
package uk.co.valroro.domain.image;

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

import uk.co.valroro.activity.BaseActivity;

public abstract class Hilt_ImageViewActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ImageViewActivity() {
    // Registration happens during construction, ahead of any code that a subclass constructor
    // runs.
    registerContextAvailableListener();
  }

  private void registerContextAvailableListener() {
    U(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object r() {
    return componentManager().r();
  }

  public final ActivityComponentManager componentManager() {
    // The unlocked check avoids taking the lock once the manager exists; the locked recheck stops
    // two threads from both creating one.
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
      // Marked before injecting, so any later callback skips the injector entirely.
      injected = true;
      ((ImageViewActivity_GeneratedInjector) r()).inject(UnsafeCasts.<ImageViewActivity>a(this));
    }
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  private void attachSavedStateHandleHolder() {
    // A non-Hilt application leaves savedStateHandleHolder null, and onDestroy guards against that
    // null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().b();
      // x() is passed to the holder only when c() returns true.
      if (savedStateHandleHolder.c()) {
        savedStateHandleHolder.d(x());
      }
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    attachSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.isInvalid();
    }
  }

  @Override
  public ViewModelProvider.Factory w() {
    return DefaultViewModelFactories.a(this, super.w());
  }
}

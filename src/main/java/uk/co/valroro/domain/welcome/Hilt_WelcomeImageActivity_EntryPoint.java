/*
 * Abstract base over WelcomeImageActivity that links it to a Hilt activity component. The
 * constructor registers a listener whose callback runs inject(), which casts the component from
 * r() to WelcomeImageActivity_EntryPoint_GeneratedInjector and injects this activity once.
 * onCreate fetches a SavedStateHandleHolder from the lazily built component manager, and onDestroy
 * clears that holder. w() wraps the default ViewModel factory.
 */
package uk.co.valroro.domain.welcome;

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

public abstract class Hilt_WelcomeImageActivity_EntryPoint extends WelcomeImageActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_WelcomeImageActivity_EntryPoint() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    // Registration happens during construction, so it comes before the onCreate logic below.
    U(new OnContextAvailableListener() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object r() {
    return getComponentManager().r();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    // The flag is set before injecting, so repeated callbacks inject at most once per instance.
    if (!injected) {
      injected = true;
      ((WelcomeImageActivity_EntryPoint_GeneratedInjector) r()).injectEntryPoint(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    // The holder is fetched only when the application is a GeneratedComponentManager; otherwise
    // savedStateHandleHolder stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.c()) {
        savedStateHandleHolder.d(x());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The field is null when the application check in onCreate failed or onCreate never ran, and
    // then the clear is skipped.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory w() {
    return DefaultViewModelFactories.getActivityFactory(this, super.w());
  }
}

/*
 * Adds Hilt injection and SavedStateHandle wiring to SelectGroupActivity on top of BaseActivity.
 * The constructor registers a listener through U whose callback calls inject. inject casts the
 * component of the lazily created ActivityComponentManager to
 * SelectGroupActivity_GeneratedInjector and fills the activity, and the injected flag limits this
 * to one run. After the superclass onCreate, the activity takes a SavedStateHandleHolder from the
 * manager when the application is a GeneratedComponentManager, and w wraps the default view-model
 * factory.
 */
package uk.co.valroro.domain.groupselect;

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

public abstract class Hilt_SelectGroupActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SelectGroupActivity() {
    // Registered in the constructor, before any other code of the instance runs.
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
    // Double-checked under componentManagerLock, so concurrent callers share one manager.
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
      // The flag is set before the cast and call, so a repeated callback cannot inject twice.
      injected = true;
      ((SelectGroupActivity_GeneratedInjector) r()).inject(UnsafeCasts.<SelectGroupActivity>a(this));
    }
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  private void attachSavedStateHandleHolder() {
    // When the application is not a GeneratedComponentManager, this is skipped and the holder
    // stays null, which is why onDestroy checks for null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().b();
      // The holder is handed x() only when its c() reports true.
      if (savedStateHandleHolder.c()) {
        savedStateHandleHolder.d(x());
      }
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    // The superclass runs first, so the holder is attached after BaseActivity has finished its own
    // onCreate.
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

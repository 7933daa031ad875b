/*
 * Adds Hilt injection and saved-state handling to a BaseActivity subclass that is injected as a
 * MagicLinkEmailActivity. A context-available listener registered in the constructor triggers
 * injectIfNecessary, which obtains the component lazily through componentManager() and casts it to
 * the injector interface. The same manager supplies the SavedStateHandleHolder set up in onCreate
 * and cleared in onDestroy.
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

public abstract class Hilt_MagicLinkEmailActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the lazy creation in componentManager() publishes a complete object to every
   * thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Flipped before the inject call so injection happens at most once per instance.
   */
  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_MagicLinkEmailActivity() {
    super();
    // The listener is registered here, before the activity receives any context.
    _initHiltInternal();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    // Skipped when the Application is not a Hilt component manager, which leaves
    // savedStateHandleHolder null for onDestroy's check.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the unlocked read is the fast path, and the locked re-check prevents
   * two managers being built concurrently.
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
   * Succeeds only if the component implements MagicLinkEmailActivity_GeneratedInjector.
   */
  public void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((MagicLinkEmailActivity_GeneratedInjector) generatedComponent()).injectMagicLinkEmailActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}

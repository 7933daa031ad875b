/*
 * Base activity that connects FiltersActivity to Hilt. Each constructor registers a
 * context-available listener that triggers injection, and the injected flag stops it from running
 * twice. The activity component manager is created lazily with double-checked locking, and
 * generatedComponent and the injector share it. A saved-state handle holder is prepared in
 * onCreate and cleared in onDestroy, and view models come from a Hilt factory wrapped around the
 * default one.
 */
package uk.co.valroro.feature.member.ui.filter;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_FiltersActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked first read in getComponentManager sees a manager that has been fully
   * built.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Makes injectActivity act only once, even if it is called again later.
   */
  private boolean injected = false;

  public Hilt_FiltersActivity() {
    registerContextListener();
  }

  public Hilt_FiltersActivity(int layoutId) {
    super(layoutId);
    registerContextListener();
  }

  // Injects the activity once a context becomes available
  private void registerContextListener() {
    // Registered in the constructor so injection runs when the context becomes available, which is
    // before code placed after super.onCreate in a subclass.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandles();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private void initSavedStateHandles() {
    // Only a Hilt component-manager application gets a holder; otherwise the field stays null,
    // which is why onDestroy checks it first.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // Creation extras are supplied only when the holder reports itself invalid; a valid holder
      // keeps what it has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again inside the lock, so two threads racing past the first check still build
        // only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Repeat calls do nothing. The casts need the generated component to implement
   * FiltersActivity_GeneratedInjector and this object to be a FiltersActivity.
   */
  public void injectActivity() {
    if (!injected) {
      injected = true;
      ((FiltersActivity_GeneratedInjector) generatedComponent()).injectFiltersActivity(((FiltersActivity) this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is handed to Hilt's factory as the one it falls back on.
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getActivityFactory(
        this, defaultFactory);
  }
}

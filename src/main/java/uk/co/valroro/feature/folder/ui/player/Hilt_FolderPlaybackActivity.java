/*
 * Injects FolderPlaybackActivity through Hilt. Both constructors hand B a listener whose
 * onContextAvailable runs injectIfNecessary, which casts the activity component to
 * FolderPlaybackActivity_GeneratedInjector and injects the concrete activity once. The component
 * manager behind generatedComponent is created lazily and only once. onCreate and onDestroy handle
 * the savedStateHandleHolder taken from that manager.
 */
package uk.co.valroro.feature.folder.ui.player;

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

public abstract class Hilt_FolderPlaybackActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Stays null unless onCreate runs setupSavedStateHandle with an application that is a
   * GeneratedComponentManager, which is why onDestroy checks it for null.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against a second injection: once true, later injectIfNecessary calls do nothing.
   */
  private boolean injected = false;

  public Hilt_FolderPlaybackActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_FolderPlaybackActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNecessary();
      }
    });
  }

  private void setupSavedStateHandle() {
    // If the application is not a GeneratedComponentManager, the holder is never assigned, and
    // onDestroy's null check then skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getActivityComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getActivityComponentManager() {
    // Double-checked locking: the volatile read avoids taking the lock once the manager exists,
    // and the second check inside the lock stops two threads from each creating a manager.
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
    return getActivityComponentManager();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void injectIfNecessary() {
    if (!injected) {
      // The flag is set before inject runs, so a reentrant call during injection returns at once,
      // and an inject that throws is never retried.
      injected = true;
      ((FolderPlaybackActivity_GeneratedInjector) generatedComponent()).inject((FolderPlaybackActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's activity factory, so ViewModels created through this
    // activity can receive Hilt bindings.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so getDefaultViewModelCreationExtras is read only once the
    // activity has been created.
    setupSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder holder = savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }

}

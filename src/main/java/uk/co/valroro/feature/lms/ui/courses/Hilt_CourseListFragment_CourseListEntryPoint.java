/*
 * Adds Hilt injection to CourseListFragment for its CourseListEntryPoint subclass. On attach it
 * wraps the fragment's context once, then injects the fragment through the component held by a
 * lazily created FragmentComponentManager. getContext, the layout inflater and the default view
 * model factory all route through that wrapper or component, so views and view models the fragment
 * creates see Hilt bindings. The injected flag and the null check on contextWrapper make later
 * attaches reuse the first wrapper and skip injection.
 */
package uk.co.valroro.feature.lms.ui.courses;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_CourseListFragment_CourseListEntryPoint extends CourseListFragment implements GeneratedComponentManagerHolder {
  /**
   * Set once by initContext and kept for the fragment's lifetime; the check in onAttach(Activity)
   * relies on it still pointing at the first activity.
   */
  private ContextWrapper contextWrapper;

  /**
   * True when the Hilt flag disables the getContext fix, which lets getContext return the wrapper
   * even after the base context has gone.
   */
  private boolean contextFixed;

  /**
   * volatile, so the double-checked locking in getComponentManager makes a fully built manager
   * visible to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Rejects a second attach to a different activity, because the wrapper and the injected fields
    // still belong to the first one.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  private void initContext() {
    if (contextWrapper == null) {
      Context parentContext = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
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

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects the entry point through the generated component only once.
  public void inject() {
    if (!injected) {
      injected = true;
      ((CourseListFragment_CourseListEntryPoint_GeneratedInjector) generatedComponent())
          .inject((CourseListFragment.CourseListEntryPoint) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // After detach the base context is null, and returning null here keeps normal Fragment
    // behaviour unless the flag has set contextFixed.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }
}

/*
 * Base class that lets Hilt inject a CourseDetailsPageFragment. On attach it wraps the fragment's
 * context in a Hilt context wrapper and injects the entry point once. getContext, the layout
 * inflater and the default view model factory are routed through Hilt, so views and view models
 * created by the fragment see its component. The component manager is created lazily under a lock
 * and then shared by generatedComponent, componentManager and inject.
 */
package uk.co.valroro.feature.lms.ui.course;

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

public abstract class Hilt_CourseDetailsPageFragment_CourseDetailsEntryPoint extends CourseDetailsPageFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once from the first non-null host context and reused by getContext and the attach
   * checks.
   */
  private ContextWrapper contextWrapper;

  private boolean contextFixApplied;

  /**
   * volatile so the unlocked first check in fragmentComponentManager sees a fully built manager
   * published by another thread.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so the two onAttach overloads, which the framework may both call, inject only
   * once.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    // Rejects reattaching to a different activity. A first attach, where contextWrapper is still
    // null, or a reattach to the same activity passes.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      // The flag is read from the host context at the time the wrapper is built, and getContext
      // uses it later.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null while the host context is null and the flag is false. Otherwise it builds the
    // wrapper if needed and returns it.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a wrapped context so that views it inflates can reach the
    // fragment's Hilt component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager fragmentComponentManager() {
    // Double-checked locking: the second check inside the lock stops two threads that both saw
    // null from each creating a manager.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    // The flag is set before injection, so a reentrant call during injectEntryPoint does not
    // inject again.
    if (!injected) {
      injected = true;
      ((CourseDetailsPageFragment_CourseDetailsEntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint((CourseDetailsPageFragment.CourseDetailsEntryPoint) this);
    }
  }
}

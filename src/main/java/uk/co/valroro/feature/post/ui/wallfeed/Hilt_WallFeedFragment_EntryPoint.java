/*
 * Adds Hilt injection to the EntryPoint subclass of WallFeedFragment. On attach it wraps the host
 * context, lazily builds one FragmentComponentManager per fragment, and injects members once
 * through the WallFeedFragment_EntryPoint_GeneratedInjector obtained from e(). getContext and
 * onGetLayoutInflater hand out wrappers instead of the raw context. Both onAttach overloads call
 * ensureContextWrapper before injectOnce, so the wrapper exists before injection runs.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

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

public abstract class Hilt_WallFeedFragment_EntryPoint extends WallFeedFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean contextFixApplied;

  /**
   * Volatile so that the unsynchronised first null check in getComponentManager sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectOnce, because both onAttach overloads may run for one attach and the second must
   * not inject again.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The check passes on first attach, when there is no wrapper yet. Otherwise it compares
    // FragmentComponentManager.findActivity(wrapper) with the activity passed in.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Recorded only when the wrapper is first created. getContext later reads it to decide
      // whether to return null once the base context is gone.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking. Only the first caller, holding componentManagerLock, creates the
    // manager, and later calls return the cached one without locking.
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
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectOnce() {
    if (!injected) {
      // Set before inject runs, so a reentrant injectOnce call made during injection finds the
      // flag set and does nothing.
      injected = true;
      ((WallFeedFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject((WallFeedFragment.EntryPoint) this);
    }
  }

  @Override
  public Context getContext() {
    // When super.getContext() is null and contextFixApplied is false, null is returned instead of
    // the old wrapper. Otherwise the wrapper is created if needed and returned.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a FragmentContextWrapper around it, so views inflated here get
    // this fragment's wrapper as their context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}

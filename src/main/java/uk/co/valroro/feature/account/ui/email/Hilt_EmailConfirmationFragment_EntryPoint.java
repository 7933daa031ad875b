/*
 * Base class that makes EmailConfirmationFragment injectable by Hilt. On attach it wraps the host
 * context once, then injects the fragment's fields once through the fragment component, which is
 * created lazily under a lock. getContext returns the wrapper, and the layout inflater and default
 * view model factory are replaced so views and view models also resolve through Hilt. onAttach
 * must run before injection or getContext can use the wrapper.
 */
package uk.co.valroro.feature.account.ui.email;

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

public abstract class Hilt_EmailConfirmationFragment_EntryPoint extends EmailConfirmationFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once on first attach and reused for every later getContext and inflater call.
   */
  private ContextWrapper contextWrapper;

  /**
   * Holds the library flag checked in getContext: true means getContext keeps returning the
   * wrapper after detach.
   */
  private boolean contextFixed;

  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully built manager
   * published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Never reset, so a fragment instance is injected at most once even across repeated attaches.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so super.getContext() is set when ensureContextWrapper reads it.
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A second attach to a different activity fails here, since the wrapper and component would
    // still belong to the first host.
    Preconditions.checkState(
        wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  /**
   * Only the first call builds the wrapper and reads the flag; later calls leave both unchanged.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context base = super.getContext();
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking: the lock is taken only while the manager is still null, and the second
   * check stops two threads both creating one.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Both onAttach overloads call this, so the flag is set before injecting to keep it to one pass
   * per instance.
   */
  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((EmailConfirmationFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint((EmailConfirmationFragment.EntryPoint) this);
    }
  }

  @Override
  public Context getContext() {
    // With the flag false, a detached fragment reports no context; with it true, the stored
    // wrapper is returned even while detached.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models registered with Hilt are built by it and others
    // fall back to the default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper around it so views inflated by this fragment can reach
    // the fragment's Hilt component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}

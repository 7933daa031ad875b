/*
 * Adds Hilt injection to a PaywallFragment subclass. Both onAttach overloads build a wrapper
 * around the host context and then inject once, taking the fragment component from
 * fragmentComponentManager() and passing this fragment to
 * PaywallFragment_EntryPoint_GeneratedInjector. getContext and onGetLayoutInflater hand out that
 * wrapper, so lookups and inflated views see the fragment's component. ViewModels are created
 * through Hilt's fragment factory.
 */
package uk.co.valroro.feature.paywall.ui;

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

public abstract class Hilt_PaywallFragment_EntryPoint extends PaywallFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on first attach and kept for the fragment's life; later attaches reuse it rather than
   * wrapping a new context.
   */
  private ContextWrapper componentContext;

  /**
   * Read once from the host context. When true, getContext keeps returning the wrapper even after
   * super.getContext() has become null.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so the manager published under the lock is seen fully built by threads reading
   * without it.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // The wrapper must exist before inject(), because the component is found through the
    // fragment's context.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A reattach is allowed only to the activity already wrapped. Attaching to a different
    // activity fails the precondition check and throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Runs only once: after the first attach, neither the wrapper nor the flag is recomputed.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager fragmentComponentManager() {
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
    return fragmentComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    // The flag is set before the injector runs, so repeated attaches or re-entrant calls inject
    // only once.
    if (!injected) {
      injected = true;
      ((PaywallFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectFragment((PaywallFragment.EntryPoint) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When detached, super.getContext() is null, so null is returned unless the fix is disabled.
    // With the fix disabled, the wrapper from the earlier attach is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt-bound ViewModels are built from the fragment's component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a wrapper so that views inflated by this fragment can reach its
    // component through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}

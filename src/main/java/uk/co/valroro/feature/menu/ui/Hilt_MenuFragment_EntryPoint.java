/*
 * Adds Hilt injection to MenuFragment's lifecycle. The first onAttach builds a
 * FragmentContextWrapper around the host context. It then casts the lazily created fragment
 * component to MenuFragment_EntryPoint_GeneratedInjector and injects this instance as
 * MenuFragment.EntryPoint. After that, getContext and onGetLayoutInflater hand out wrapped
 * contexts, and ViewModel creation is routed through Hilt's fragment factory.
 */
package uk.co.valroro.feature.menu.ui;

import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MenuFragment_EntryPoint extends MenuFragment implements GeneratedComponentManagerHolder {
  /**
   * Created lazily by generatedComponent under double-checked locking; volatile so a thread that
   * reads it as non-null also sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Either onAttach overload may run, and both share this flag, so injectEntryPoint is called at
   * most once per instance.
   */
  public boolean injected = false;

  public ContextWrapper contextWrapper;

  public boolean contextFixApplied;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    if (!injected) {
      injected = true;
      ((MenuFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint((MenuFragment.EntryPoint) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition passed to Preconditions.checkState holds only when no wrapper exists yet or the wrapper
    // resolves to this same activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    if (!injected) {
      injected = true;
      ((MenuFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint((MenuFragment.EntryPoint) this);
    }
  }

  /**
   * The manager is built on first use, as generatedComponent builds it.
   */
  @Override
  public final GeneratedComponentManager<?> componentManager() {
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Builds the wrapper once; later calls keep the first one, so it stays tied to the context seen
   * at first attach.
   */
  public final void injectIfNeeded() {
    if (contextWrapper == null) {
      Context base = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
      // Stores the result of isFragmentGetContextFixDisabled, which getContext consults whenever
      // the base context is null.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no base context this returns null unless that flag is set; otherwise the wrapper is
    // built if needed and returned.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    injectIfNeeded();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned inflater get a context wrapper bound to this fragment.
    return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
  }
}

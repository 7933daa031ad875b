/*
 * Gives LivestreamSettingsFragment.EntryPoint a Hilt fragment component and a context that can
 * reach it. Attaching builds the context wrapper once and takes the component, which
 * FragmentComponentManager creates lazily on first request. getContext and the layout inflater
 * then hand out wrappers around the host context, and default view-model creation goes through
 * Hilt's factory. Until onAttach has run, getContext returns null unless the context-fix flag is
 * disabled.
 */
package uk.co.valroro.feature.settings.ui.livestream;

import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_LivestreamSettingsFragment_EntryPoint extends LivestreamSettingsFragment implements GeneratedComponentManagerHolder {
  /**
   * Created only while null, so a later attach keeps the first host's context; onAttach(Activity)
   * compares that host against the new activity.
   */
  public ContextWrapper contextWrapper;
  /**
   * True when the context fix is disabled; getContext then returns the wrapper even when the
   * fragment has no host context.
   */
  public boolean contextFixed;
  /**
   * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
   * has fully published.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Both onAttach overloads can run for one attach, so this flag lets only the first of them fetch
   * the injector.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The condition is false only when a wrapper from an earlier attach resolves to an activity
    // other than the one now attaching.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
         injected = true;
         // The cast throws ClassCastException if the fragment component does not implement the
         // injector interface.
         LivestreamSettingsFragment_EntryPoint_GeneratedInjector injector = (LivestreamSettingsFragment_EntryPoint_GeneratedInjector) generatedComponent();
         LivestreamSettingsFragment.EntryPoint fragment_ = (LivestreamSettingsFragment.EntryPoint) this;
        injector.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
         injected = true;
         LivestreamSettingsFragment_EntryPoint_GeneratedInjector injector = (LivestreamSettingsFragment_EntryPoint_GeneratedInjector) generatedComponent();
         LivestreamSettingsFragment.EntryPoint fragment_ = (LivestreamSettingsFragment.EntryPoint) this;
        injector.getClass();
    }
  }

  // Before attach there is no context to wrap, unless the context fix is disabled.
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the framework's default factory to Hilt's fragment factory, which builds Hilt view
    // models from the component and passes other view models to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      // Read only when the wrapper is first built, so the flag stays fixed for the fragment's
      // lifetime.
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a fragment-aware wrapper as their context rather than
    // the bare activity context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * The manager is built on first use, as generatedComponent builds it.
   */
  @Override
  public final GeneratedComponentManager<?> componentManager() {
    generatedComponent();
    return this.componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer check skips the lock once a manager exists, and the inner
    // check stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}

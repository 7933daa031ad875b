/*
 * Gives EmailsSettingsFragment Hilt attachment. Both onAttach overloads first build, once, a
 * context wrapper bound to this fragment's FragmentComponentManager, then run a single injection
 * through EmailsSettingsFragment_EntryPoint_GeneratedInjector. The manager is created lazily under
 * a lock and shared by generatedComponent, injection and view-model creation. getContext returns
 * the wrapper rather than the raw host context.
 */
package uk.co.valroro.domain.settings.email;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EmailsSettingsFragment_EntryPoint extends EmailsSettingsFragment implements GeneratedComponentManagerHolder {
  /**
   * Read without the lock by componentManager(); volatile makes a write made under the lock
   * visible to those reads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * Guards inject() so that repeated attaches inject only once per instance.
   */
  public boolean injected = false;

  private void ensureContext() {
    if (contextWrapper == null) {
      // Both calls read super.getContext(), so the wrapper and flag reflect the host context as it
      // was on first use; later host changes do not rebuild them.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Once detached, the return depends on contextFixApplied: false gives null, true gives the
    // wrapper made while attached.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Snapshot taken before ensureContext runs; a wrapper from an earlier attach must point at the
    // same activity, since retained fragments are rejected.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a fresh wrapper over the inflater, so inflated views resolve to this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The first call here creates the component manager as a side effect.
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    // Not final, so it can be overridden; componentManager() calls it at most once per instance.
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the parent's default factory to Hilt's fragment factory as the fallback rather than
    // replacing it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // Flag first, then the component call; if injection throws, later attaches will not try
      // again.
      injected = true;
      ((EmailsSettingsFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }
}

/*
 * Hilt attach-and-inject layer over DiscipleDialogFragment for ChangeNameDialogFragment. Attaching
 * builds a context wrapper bound to a lazily created FragmentComponentManager, then injects the
 * fragment through ChangeNameDialogFragment_GeneratedInjector at most once. The wrapper backs
 * getContext and the layout inflater, and the same manager supplies the component for injection
 * and for Hilt's view-model factory.
 */
package uk.co.valroro.domain.settings.name;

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

import uk.co.valroro.fragment.DiscipleDialogFragment;

public abstract class Hilt_ChangeNameDialogFragment<T> extends DiscipleDialogFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Null until componentManager() first runs; volatile so an unlocked reader never sees a partly
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Final, so every thread locks the same object in componentManager().
   */
  public final Object componentManagerLock = new Object();

  public ContextWrapper contextWrapper;

  public boolean contextFixApplied;

  public boolean injected = false;

  /**
   * Idempotent: later calls keep the wrapper and flag from the first call, even if the host
   * context has changed since.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returning null here keeps a detached fragment from handing out a stale wrapper unless
    // contextFixApplied is true.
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
    // Checks before ensureContext so that an existing wrapper from an earlier attach is compared
    // with the new activity; a mismatch fails with this message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // Calling super first makes the host context available before ensureContext reads it; with it
    // still null, the wrapper would be built over null.
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The wrapper is built over the parent's inflater, so views inflated for this dialog get this
    // fragment's component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the parent's default factory to Hilt's fragment factory instead of replacing it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Created only inside the lock after the second null check, so at most one manager
          // exists per instance.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // Set before the call, so neither a re-entrant call nor a second attach repeats injection,
      // even if the first one threw.
      injected = true;
      ((ChangeNameDialogFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }
}

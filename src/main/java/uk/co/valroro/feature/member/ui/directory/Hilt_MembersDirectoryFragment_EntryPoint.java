package uk.co.valroro.feature.member.ui.directory;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/** Hilt base class that injects {@link MembersDirectoryFragment.EntryPoint}. */
public abstract class Hilt_MembersDirectoryFragment_EntryPoint extends MembersDirectoryFragment implements
    GeneratedComponentManagerHolder {
  /** Context wrapper returned by {@link #getContext()}. */
  private ContextWrapper contextWrapper;

  /** True if {@link #getContext()} should still return the wrapper while the fragment is detached. */
  private boolean contextFixApplied;

  /** The lazy-initialized component manager. */
  private volatile FragmentComponentManager componentManager;

  /** Used to lazy-initialize the {@link #componentManager()}. */
  private final Object componentManagerLock = new Object();

  /** True once this fragment has been injected. */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super.onAttach must run first so that super.getContext() returns the host context when the
    // wrapper is built below.
    super.onAttach(context);

    // The wrapper must exist before inject(), because injection goes through the component manager
    // and the context this fragment exposes.
    ensureContextWrapper();
    inject();
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes when no wrapper exists yet, or when the wrapper is tied to this same activity; a
    // second attach to a different activity is rejected.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    inject();
  }

  // Ensures context wrapper is initialized.
  private void ensureContextWrapper() {
    // The wrapper is created once per instance and reused on later attaches.
    if (contextWrapper == null) {
      Context base = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
      // Read only when the wrapper is first created; it decides whether getContext() keeps
      // returning the wrapper after detach.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Returns the component manager, creating it on first use. */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field makes the unlocked read see a fully built
    // manager, and the lock ensures only one is created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. This method can be overridden to change the behavior. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // When detached without the fix flag, this returns null like a plain fragment instead of a
    // stale wrapper.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    // Can lazily create the wrapper if getContext() is called after attach but before onAttach
    // reaches ensureContextWrapper.
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that ViewModels for this fragment come from the Hilt
    // component.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /** Injects this fragment once. */
  public void inject() {
    if (!injected) {
      // The flag is set before injecting so that a repeated onAttach, through either overload,
      // never injects twice.
      injected = true;
      ((MembersDirectoryFragment_EntryPoint_GeneratedInjector) generatedComponent())
          .inject((MembersDirectoryFragment.EntryPoint) this);
    }
  }

  // Make sure that the cloned LayoutInflater also uses the view component manager for ViewComponent.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The wrapper is built around this inflater, so each call to onGetLayoutInflater produces a
    // new wrapped clone.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}

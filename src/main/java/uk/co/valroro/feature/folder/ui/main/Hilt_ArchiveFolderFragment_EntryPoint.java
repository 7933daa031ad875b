/*
 * Base class that wires Hilt into `ArchiveFolderFragment`. It creates the fragment component
 * manager lazily and injects the fragment once when it attaches. It wraps the context and layout
 * inflater so that lookups resolve through this fragment's component, and it routes the default
 * view model factory through Hilt. Attach must happen before `generatedComponent` or injection is
 * used.
 */
package uk.co.valroro.feature.folder.ui.main;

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

public abstract class Hilt_ArchiveFolderFragment_EntryPoint extends ArchiveFolderFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach or `getContext` call and reused from then on. It stays set after
   * detach.
   */
  private ContextWrapper contextWrapper;

  /**
   * True when the fragment `getContext` fix flag is disabled for this context. It decides whether
   * `getContext` may return `null` after detach.
   */
  private boolean contextFixed;

  /**
   * `volatile` makes a manager written inside the lock visible, fully built, to threads that read
   * it without the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against a second injection when both `onAttach` overloads run during the same attach.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The first check skips the lock once a manager exists. The second check, inside the lock,
    // stops two racing threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNecessary();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // If the fragment is attached again to a different activity, the check throws
    // `IllegalStateException`.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNecessary();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // `super.getContext()` is used to read the raw host context without recursing into the
      // overridden `getContext` below.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectIfNecessary() {
    // The flag is set before injecting, so a call that re-enters this method skips injection. A
    // fragment attached twice is still injected only once.
    if (!injected) {
      injected = true;
      ((ArchiveFolderFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint((ArchiveFolderFragment.EntryPoint) this);
    }
  }

  @Override
  public Context getContext() {
    // After detach, the raw context is `null`. With the flag false, this returns `null`; with the
    // flag true, it returns the wrapper kept from the earlier attach.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds view models registered in its map and hands other classes to the
    // default factory it wraps.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a context wrapper, so views inflated by this fragment can
    // reach its component; the original inflater is left unchanged.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}

/*
 * Connects a members fragment to Hilt injection. Each onAttach overload first calls the
 * superclass, then builds a fragment-bound context wrapper once, then injects at most once through
 * a component manager that is created lazily under a lock and reused afterwards. getContext and
 * onGetLayoutInflater return wrappers tied to this fragment instead of the raw host context. The
 * default view-model factory is passed through DefaultViewModelFactories together with the
 * superclass factory.
 */
package uk.co.valroro.feature.member.ui.list;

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

public abstract class Hilt_MembersFragment_EntryPoint extends MembersFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean contextFixEnabled;

  /**
   * Volatile so the unlocked null check in getComponentManager sees a manager that another thread
   * fully published.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivityContext = contextWrapper;
    // The condition holds when no wrapper exists yet or when the stored wrapper leads back to this
    // same activity; the message covers a fragment re-attached to a different context.
    Preconditions.checkState(wrappedActivityContext == null || FragmentComponentManager.findActivity(wrappedActivityContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments " + "should not be retained.");
    initContextWrapper();
    injectOnce();
  }

  private void initContextWrapper() {
    // Only the first call builds the wrapper and reads the fix flag, so later attaches and
    // getContext calls reuse both.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager for this Fragment, creating it once.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the fast path skips the lock once the manager exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Returns the component manager as a GeneratedComponentManager.
   */
  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * Creates the component manager.
   */
  public FragmentComponentManager createComponentManager() {
    // Overridable, but getComponentManager calls it at most once per fragment instance.
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the Fragment if it hasn't been injected yet.
   */
  public void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call during injection does not inject
      // twice, and nothing in this class resets it.
      injected = true;
      ((MembersFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint((MembersFragment.EntryPoint) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context this returns null unless the fix flag was true when the wrapper was
    // built; contextFixEnabled starts false, so before any attach it stays null.
    if (super.getContext() == null && !contextFixEnabled) {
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new fragment-bound wrapper is made on every call rather than reusing contextWrapper, so
    // views inflated here get a context tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}

/*
 * Base fragment that wires Hilt injection into BuyInAppProductDialogFragment.EntryPoint. On
 * attach, it wraps the fragment's context in a component-aware wrapper and injects once, using the
 * component from a lazily created FragmentComponentManager. getContext and onGetLayoutInflater
 * hand out the wrapped context, and the default view model factory is routed through Hilt's.
 * contextWrapper and usesContextFix are set together on the first attach and reused afterwards.
 */
package uk.co.valroro.feature.iap.ui;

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

public abstract class Hilt_BuyInAppProductDialogFragment_EntryPoint extends BuyInAppProductDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first onAttach and kept after that, so a later attach to a different activity
   * is rejected in onAttach(Activity).
   */
  private ContextWrapper contextWrapper;

  /**
   * Both onAttach overloads call inject(); this flag makes injection happen only once.
   */
  private boolean componentInjected;

  /**
   * volatile so the unlocked first null check in getFragmentComponentManager sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Passes on the first attach, while the wrapper is still null, or on a re-attach to the same
    // activity. Any other activity fails the check.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Runs once; later attaches and getContext calls reuse the wrapper and the flag set here.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // When this flag is true, getContext keeps returning the wrapper even after
      // super.getContext() becomes null. When it is false, a detached fragment reports null.
      usesContextFix=FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getFragmentComponentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // second check stops two threads from each creating one.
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

  @Override
  public final Object generatedComponent() {
    return getFragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A detached fragment reports no context unless usesContextFix is true.
    if ((super.getContext() == null) && !usesContextFix) {
      return null;
    }
    initializeComponentContext();
    return  contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the platform default factory to Hilt's fragment factory, which is then used for view
    // models requested through this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public GeneratedComponentManager componentManager() {
    return getFragmentComponentManager();
  }

  public void inject() {
    if (!componentInjected) {
      // The flag is set before injecting, so a re-entrant call during injection does nothing.
      componentInjected = true;
      ((BuyInAppProductDialogFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectBuyInAppProductDialogFragment_EntryPoint((BuyInAppProductDialogFragment.EntryPoint) this);
    }
  }

  private boolean usesContextFix;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a component-aware wrapper, so views inflated through it get that
    // wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}

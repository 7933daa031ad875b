/*
 * Abstract layer over AccountFeedFragment that ties the fragment to Hilt's fragment component. Z0
 * and a1 call the superclass first, then build a context wrapper and inject once through the entry
 * point injector. That injector comes from a FragmentComponentManager created lazily under a lock.
 * The inflater returned by m1 and the view model factory returned by w are also routed through
 * this fragment's component.
 */
package uk.co.valroro.domain.wall.account;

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

public abstract class Hilt_AccountFeedFragment_AccountFeedEntryPoint extends AccountFeedFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixApplied;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  private void initContext() {
    if (contextWrapper == null) {
      // The wrapper is built only once. After contextWrapper is set, later calls leave both it and
      // contextFixApplied unchanged.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.W(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.W());
    }
  }

  @Override
  public Context W() {
    // contextFixApplied is set only in initContext, together with the wrapper. So a null
    // superclass result yields null unless a wrapper was built earlier, in which case that earlier
    // wrapper is returned.
    if (super.W() == null && !contextFixApplied) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public void Z0(Activity activity) {
    super.Z0(activity);
    ContextWrapper wrapper = contextWrapper;
    // A first attach passes because the wrapper is still null. A later attach must find the same
    // activity behind the existing wrapper, or the check fails with the given message.
    Preconditions.c(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    // Both Z0 and a1 reach inject, but the injected flag limits injection to a single run.
    inject();
  }

  @Override
  public void a1(Context context) {
    super.a1(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater m1(Bundle savedInstanceState) {
    LayoutInflater inflater = super.m1(savedInstanceState);
    // The inflater is cloned around a wrapper tied to this fragment, so views inflated from it
    // resolve this fragment's component.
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
  public ViewModelProvider.Factory w() {
    // Hands the superclass factory to Hilt's default fragment factory, so view models registered
    // in the key set can be built from this fragment's component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.w());
  }

  public final FragmentComponentManager componentManager() {
    // Uses double-checked locking. The volatile read skips the lock once the manager exists, and
    // the second null check under componentManagerLock stops two threads from each creating a
    // manager.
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
      // The flag is set before the injector runs, so a re-entrant call during injection returns at
      // once instead of injecting a second time.
      injected = true;
      // The cast requires the component object to implement the entry point injector interface;
      // otherwise it throws ClassCastException here.
      AccountFeedFragment_AccountFeedEntryPoint_GeneratedInjector injector = ((AccountFeedFragment_AccountFeedEntryPoint_GeneratedInjector) generatedComponent());
      AccountFeedFragment.AccountFeedEntryPoint unsafeInternal = UnsafeCasts.unsafeCast(this);
      injector.inject(unsafeInternal);
    }
  }
}

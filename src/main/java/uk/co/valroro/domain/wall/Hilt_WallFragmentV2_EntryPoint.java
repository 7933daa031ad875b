/*
 * Extends WallFragmentV2 with Hilt's fragment wiring. A FragmentComponentManager is created at
 * most once and reached through r(). Z0 and a1 each make sure the cached wrapper of the
 * superclass's W() exists and then inject the fragment through the generated injector. The W
 * override returns that wrapper, and m1 clones the inflater into the context from
 * FragmentComponentManager.c. The injected flag means that only the first attach, through either
 * override, injects.
 */
package uk.co.valroro.domain.wall;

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

public abstract class Hilt_WallFragmentV2_EntryPoint extends WallFragmentV2 implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean usesGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Only the first call that finds contextWrapper null builds it and reads usesGetContextFix. Both
   * values then stay fixed for the life of the instance.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.b(super.W(), this);
      usesGetContextFix = FragmentGetContextFix.a(super.W());
    }
  }

  // Lazily creates the component manager, guarded by double-checked locking.
  public final FragmentComponentManager getComponentManager() {
    // The unlocked read of the volatile field is the fast path once a manager exists. The re-check
    // under componentManagerLock keeps two racing first callers to a single manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the manager for this fragment; getComponentManager calls it at most once per instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object r() {
    return getComponentManager().r();
  }

  @Override
  public ViewModelProvider.Factory w() {
    return DefaultViewModelFactories.b(this, super.w());
  }

  @Override
  public Context W() {
    // Before ensureContextWrapper has run, usesGetContextFix is still false. A null superclass
    // context therefore gives null rather than a wrapper.
    if (super.W() == null && !usesGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void Z0(Activity activity) {
    super.Z0(activity);
    final ContextWrapper wrapper = contextWrapper;
    // A null wrapper means a first attach and passes. Otherwise the existing wrapper must resolve,
    // through FragmentComponentManager.d, to the activity now passed in, or the check fails with
    // this message.
    Preconditions.c(wrapper == null || FragmentComponentManager.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void a1(Context context) {
    super.a1(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  // Runs the generated injector only once per instance.
  public void injectIfNeeded() {
    // The flag is set before inject runs. Repeated attaches, or a call after inject throws, never
    // inject a second time.
    if (!injected) {
      injected = true;
      ((WallFragmentV2_EntryPoint_GeneratedInjector) r()).inject(UnsafeCasts.a(this));
    }
  }

  @Override
  public LayoutInflater m1(Bundle savedInstanceState) {
    LayoutInflater inflater = super.m1(savedInstanceState);
    // Returns a clone tied to the context from FragmentComponentManager.c instead of the
    // superclass's inflater.
    return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
  }
}

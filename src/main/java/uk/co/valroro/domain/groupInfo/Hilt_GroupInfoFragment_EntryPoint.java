/*
 * Adds Hilt field injection to GroupInfoFragment and serves as its base class. A
 * FragmentComponentManager, created lazily once per instance, backs r(). The overrides Z0 and a1
 * each wrap the host context through ensureContext and then call inject, which casts the component
 * to the entry-point injector and fills this fragment. The wrapped context is what W returns, the
 * inflater from m1 is re-bound through FragmentComponentManager, and w wraps the default
 * view-model factory.
 */
package uk.co.valroro.domain.groupInfo;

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

public abstract class Hilt_GroupInfoFragment_EntryPoint extends GroupInfoFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked read in componentManager sees a fully built manager when
   * another thread created it.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper context;

  public boolean fragmentGetContextFix;

  /**
   * Set before the injector call, so a second or re-entrant call to inject does nothing.
   */
  public boolean injected = false;

  @Override
  public final Object r() {
    return componentManager().r();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    // Checked once without the lock for speed and again inside it, so two threads racing here
    // still create only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public Context W() {
    // With no superclass context and the fix flag off, the method returns null instead of building
    // a wrapper; with the flag on, ensureContext runs even then.
    if (super.W() == null && !fragmentGetContextFix) {
      return null;
    }
    ensureContext();
    return context;
  }

  @Override
  public void Z0(Activity activity) {
    super.Z0(activity);
    ContextWrapper contextWrapper = context;
    // The check passes when no context has been wrapped yet, or when the existing wrapper maps
    // through FragmentComponentManager.d to this same activity; otherwise Preconditions.c is given
    // false along with the message about retained fragments.
    Preconditions.c(contextWrapper == null || FragmentComponentManager.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public void a1(Context context) {
    super.a1(context);
    ensureContext();
    inject();
  }

  // Wraps the host context once so that injection uses the fragment's component.
  public final void ensureContext() {
    // Only the first call wraps; later calls keep the existing wrapper and flag, both tied to the
    // first context seen.
    if (context == null) {
      context = FragmentComponentManager.b(super.W(), this);
      fragmentGetContextFix = FragmentGetContextFix.a(super.W());
    }
  }

  @Override
  public LayoutInflater m1(Bundle bundle) {
    LayoutInflater inflater = super.m1(bundle);
    // The superclass inflater is cloned into the context that FragmentComponentManager.c builds
    // from that inflater and this fragment, so the original inflater is left unchanged.
    return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // r() must return a component that implements the entry-point injector; otherwise this cast
      // throws ClassCastException.
      GroupInfoFragment_EntryPoint_GeneratedInjector injector = ((GroupInfoFragment_EntryPoint_GeneratedInjector) r());
      injector.injectEntryPoint(UnsafeCasts.<GroupInfoFragment.EntryPoint>a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory w() {
    return DefaultViewModelFactories.b(this, super.w());
  }
}

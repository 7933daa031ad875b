/*
 * Abstract base over PostOnWallFragment that links it to a Hilt fragment component. Z0 and a1 each
 * call their super version, make sure a ContextWrapper around super.W() exists, then run inject().
 * inject() casts the component from r() to PostOnWallFragment_EntryPoint_GeneratedInjector and
 * injects this instance. W() returns that wrapper, m1 returns an inflater cloned onto a wrapper,
 * and w() wraps the default ViewModel factory.
 */
package uk.co.valroro.domain.wall.addpost;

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

public abstract class Hilt_PostOnWallFragment_EntryPoint extends PostOnWallFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  public boolean contextFixApplied;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  private void ensureComponentContext() {
    // The wrapper is built only once, and contextFixApplied is assigned only here, so the flag
    // stays false until the first wrap.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.W(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.W());
    }
  }

  @Override
  public Context W() {
    // Before any wrap, a null super.W() gives null. Once the flag has been set true, the stored
    // wrapper is returned even when super.W() is null.
    if (super.W() == null && !contextFixApplied) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public void Z0(Activity activity) {
    super.Z0(activity);
    Context appContext = componentContext;
    // componentContext is read before ensureComponentContext runs, so the check sees any earlier
    // wrapper. It holds on the first call (null) or when that wrapper's activity is the activity
    // passed now.
    Preconditions.c(appContext == null || FragmentComponentManager.findActivity(appContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public void a1(Context context) {
    super.a1(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public final Object r() {
    return getComponentManager().r();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // The volatile field, plus the second null check under componentManagerLock, keeps a single
      // stored manager even when the first calls are concurrent.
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
  public LayoutInflater m1(Bundle savedInstanceState) {
    LayoutInflater inflater = super.m1(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    // Z0 and a1 both reach this method. The flag is set before injecting, so only the first call
    // injects.
    if (!injected) {
      injected = true;
      ((PostOnWallFragment_EntryPoint_GeneratedInjector) r()).injectEntryPoint(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory w() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.w());
  }
}

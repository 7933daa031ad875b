/*
 * Extends PostVideoPlayerFragment with Hilt wiring that is built on demand and run once.
 * getComponentManager lazily creates one FragmentComponentManager, and r() exposes its component.
 * Both attach overrides, Z0 and a1, call ensureContextWrapper and then injectIfNeeded.
 * injectIfNeeded casts that component to the generated injector and injects this fragment. The
 * wrapper built from the superclass's W() is cached in contextWrapper, returned by the W override
 * and, through FragmentComponentManager.c, used for the inflater that m1 clones. The injected flag
 * stops a second injection when both attach overrides run on one instance.
 */
package uk.co.valroro.domain.video;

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

public abstract class Hilt_PostVideoPlayerFragment_EntryPoint extends PostVideoPlayerFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean usesGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Builds the wrapper only on the first call that finds it null. Later calls keep that wrapper
   * and the usesGetContextFix value read at that moment, even if the superclass's W() changes
   * afterwards.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.b(super.W(), this);
      usesGetContextFix = FragmentGetContextFix.a(super.W());
    }
  }

  // Lazily creates the component manager, guarded by double-checked locking.
  public final FragmentComponentManager getComponentManager() {
    // The field is volatile, so the unlocked check can see a manager that another thread has
    // published. The second check inside the lock stops two threads that both saw null from each
    // creating a manager.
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
   * This hook can be overridden; through getComponentManager it runs at most once per instance.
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
    // usesGetContextFix is false until ensureContextWrapper first runs. So a null superclass
    // context before any wrapper exists returns null, and no wrapper is built in that case.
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
    // A first attach passes because the wrapper is still null. On a later attach the earlier
    // wrapper must map back to this same activity through FragmentComponentManager.d, or the check
    // fails with this message.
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
    // The flag is set before inject is called. A second attach, or a call made after inject
    // throws, skips injection rather than repeating it.
    if (!injected) {
      injected = true;
      ((PostVideoPlayerFragment_EntryPoint_GeneratedInjector) r()).inject(UnsafeCasts.a(this));
    }
  }

  @Override
  public LayoutInflater m1(Bundle savedInstanceState) {
    LayoutInflater inflater = super.m1(savedInstanceState);
    // Returns a clone bound to the context from FragmentComponentManager.c, not the inflater that
    // the superclass returned.
    return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
  }
}

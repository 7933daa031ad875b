/*
 * Base class that adds Hilt injection to OnBoardingAccountFragment. Z0 and a1 each call super,
 * create the context wrapper if it is missing, and then run inject(). inject() casts
 * componentManager().r() to the entry-point injector and passes this fragment in once, guarded by
 * the injected flag. W() hands out the wrapper instead of the base context, m1 clones the inflater
 * onto a wrapper, and w() wraps the inherited ViewModel factory with Hilt's fragment factory.
 */
package uk.co.valroro.feature.onboarding.ui.accountsetup;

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

public abstract class Hilt_OnBoardingAccountFragment_EntryPoint extends OnBoardingAccountFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean getContextFixEnabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public Context W() {
    // A null base context yields null unless getContextFixEnabled is set. When it is set,
    // initContextWrapper still runs.
    if (super.W() == null
        && !getContextFixEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  private void initContextWrapper() {
    // Only the first call builds the wrapper and reads the flag, so both reflect the first base
    // context seen.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.W(), this);
      getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.W());
    }
  }

  @Override
  public void Z0(Activity activity) {
    super.Z0(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Passes when no wrapper exists yet or when the existing one belongs to this same activity. A
    // different activity makes checkState throw IllegalStateException.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void a1(Context context) {
    super.a1(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater m1(Bundle savedInstanceState) {
    LayoutInflater inflater = super.m1(savedInstanceState);
    // Views inflated through the cloned inflater get the Hilt wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object r() {
    return componentManager().r();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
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
      injected = true;
      ((OnBoardingAccountFragment_EntryPoint_GeneratedInjector) r()).injectOnBoardingAccountFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory w() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.w());
  }
}

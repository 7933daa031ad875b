/*
 * Gives ChangeNameDialogFragment, a DiscipleDialogFragment, a Hilt fragment component and a
 * context that can reach it. Attaching builds the context wrapper once and takes the component
 * from a FragmentComponentManager that is created lazily under a lock. getContext, the layout
 * inflater and the default view-model factory all route through that component. getContext returns
 * null before attach unless the context-fix flag is disabled.
 */
package uk.co.valroro.feature.settings.ui.name;

import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import uk.co.valroro.feature.settings.ui.DiscipleDialogFragment;

abstract class Hilt_ChangeNameDialogFragment<T> extends DiscipleDialogFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Built once by initContextWrapper and then reused; onAttach(Activity) checks it against each
   * later host activity.
   */
  public ContextWrapper contextWrapper;
  /**
   * Records whether the context fix is disabled; when true, getContext keeps returning the wrapper
   * even after the host context is gone.
   */
  public boolean contextFixed;
  /**
   * Volatile so the unlocked read in generatedComponent never sees a partly built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Makes the injector lookup happen once, even when both onAttach overloads run for the same
   * attach.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails only if a wrapper already exists and it resolves to a different activity than the one
    // now attaching.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
         injected = true;
         // Throws ClassCastException if the component does not implement
         // ChangeNameDialogFragment_GeneratedInjector; the cast on the next line likewise needs
         // the runtime class to be ChangeNameDialogFragment.
         ChangeNameDialogFragment_GeneratedInjector injector = (ChangeNameDialogFragment_GeneratedInjector) generatedComponent();
         ChangeNameDialogFragment fragment_ = (ChangeNameDialogFragment) this;
         injector.injectChangeNameDialogFragment(fragment_);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
         injected = true;
         ChangeNameDialogFragment_GeneratedInjector injector = (ChangeNameDialogFragment_GeneratedInjector) generatedComponent();
         ChangeNameDialogFragment fragment_ = (ChangeNameDialogFragment) this;
         injector.injectChangeNameDialogFragment(fragment_);
    }
  }

  public Hilt_ChangeNameDialogFragment() {
  }

  // Before attach there is no context to wrap, unless the context fix is disabled.
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory creates Hilt view models, such as the dialog's ChangeNameDialogVM, from the
    // component and leaves all others to the framework default passed in.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      // Evaluated only when the wrapper is first created, so later attaches do not change the
      // flag.
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater's own context afresh, so inflated views can reach the fragment
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * The manager is built on first use, as generatedComponent builds it.
   */
  @Override
  public final GeneratedComponentManager<?> componentManager() {
    generatedComponent();
    return this.componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // The outer check avoids locking on every call; the check repeated inside the lock makes sure
    // only one manager is created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}

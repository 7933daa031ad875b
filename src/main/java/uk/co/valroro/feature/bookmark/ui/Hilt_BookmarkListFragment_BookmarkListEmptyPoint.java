/*
 * Base class for the BookmarkListEmptyPoint fragment that ties Hilt injection to the fragment
 * lifecycle. On attach, it wraps the host context in a Hilt context wrapper and then injects the
 * fragment once through the fragment component's entry point. The component manager is created
 * lazily, with double-checked locking. getContext, the layout inflater and the default view model
 * factory are all routed through Hilt, so views and view models created here resolve from the same
 * component.
 */
package uk.co.valroro.feature.bookmark.ui;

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

public abstract class Hilt_BookmarkListFragment_BookmarkListEmptyPoint extends BookmarkListFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * This flag is set before injecting, so a second onAttach never injects again.
   */
  private boolean componentInjected;

  /**
   * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. getContext reads it
   * to decide whether a missing host context yields null.
   */
  private boolean contextFixEnabled;

  /**
   * Declared volatile so that the unlocked first read in getComponentManager sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wraps the context before injecting. ensureContext does nothing after the first attach, so
    // the wrapper keeps the first context.
    ensureContext();
    inject();
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // A fragment attached again to a different activity fails here, because the wrapper from the
    // first attach is kept and never rebuilt.
    Preconditions.checkState(wrappedActivity == null ||
            FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  private void ensureContext() {
    // The wrapper is created only once; later calls reuse it.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // The first check avoids locking once the manager exists. The second check, under the lock,
    // stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    // The flag means inject runs only once: both onAttach overloads call it, and a repeated attach
    // does not overwrite injected fields.
    if (!componentInjected) {
      componentInjected = true;
      ((BookmarkListFragment_BookmarkListEmptyPoint_GeneratedInjector) generatedComponent()).inject((BookmarkListFragment.BookmarkListEmptyPoint) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when the fragment has no host context and the stored flag is false.
    // Otherwise it creates the wrapper if needed and returns it.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory so Hilt can create view models with their
    // dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a Hilt wrapper, so views inflated by this fragment resolve their
    // injection from this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}

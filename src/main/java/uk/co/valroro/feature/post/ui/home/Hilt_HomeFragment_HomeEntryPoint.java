/*
 * Connects HomeFragment to Hilt's fragment component. When the fragment attaches, it wraps the
 * host context, builds a FragmentComponentManager on first use, and injects the HomeEntryPoint
 * members exactly once. getContext and the layout inflater hand out FragmentContextWrapper
 * instances, so views the fragment creates can reach the same component. The default ViewModel
 * factory is routed through Hilt's fragment factory. Order matters: attach comes first, then the
 * wrapper, then injection, because injection reads the component manager, which is bound to this
 * fragment.
 */
package uk.co.valroro.feature.post.ui.home;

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

public abstract class Hilt_HomeFragment_HomeEntryPoint extends HomeFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Built once from the super context on the first attach and kept afterwards, so later attaches
   * and getContext calls reuse it.
   */
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNecessary();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition passes when no wrapper exists yet, or when the wrapper resolves to the same
    // activity that is now attaching. A fragment re-attached to a different activity fails it.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNecessary();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once together with the wrapper; getContext consults it when the underlying context is
      // gone.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking. The volatile field is read without the lock, then checked again
    // inside it, so only one manager is created even if two threads race here.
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

  @Override
  public Context getContext() {
    // After detach the super context is null, and unless the fix is disabled this returns null.
    // With the fix disabled, it falls through and hands out the existing wrapper even after
    // detach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectIfNecessary() {
    if (!injected) {
      // The flag is set before inject runs, so a re-entrant call cannot inject twice. Both
      // onAttach overloads call this method, and only the first call injects.
      injected = true;
      ((HomeFragment_HomeEntryPoint_GeneratedInjector) generatedComponent()).inject((HomeFragment.HomeEntryPoint) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater around a wrapper lets inflated views find this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}

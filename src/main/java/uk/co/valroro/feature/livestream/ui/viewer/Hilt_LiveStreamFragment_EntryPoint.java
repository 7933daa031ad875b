/*
 * Connects LiveStreamFragment to a Hilt component. It wraps the fragment's context, lazily creates
 * a FragmentComponentManager, and injects the fragment as LiveStreamFragment.EntryPoint the first
 * time either onAttach overload runs. Both overloads ensure the context wrapper exists before
 * injecting. getContext and onGetLayoutInflater hand out contexts wrapped by the component
 * manager, and getDefaultViewModelProviderFactory sends view model creation through Hilt's
 * fragment factory.
 */
package uk.co.valroro.feature.livestream.ui.viewer;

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

public abstract class Hilt_LiveStreamFragment_EntryPoint extends LiveStreamFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  private boolean contextFixEnabled;
  /**
   * Volatile, so the unsynchronised first check in getComponentManagerOrCreate sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set to true before inject runs, so neither a second onAttach nor an exception thrown from
   * inject can cause a second injection.
   */
  private boolean injected = false;

  @Override // androidx.fragment.app.Fragment
  public Context getContext() {
    // With no host context and contextFixEnabled false, the fragment reports no context. Otherwise
    // the wrapper is ensured and returned, so a wrapper built earlier keeps being returned.
    if (super.getContext() == null && !this.contextFixEnabled) {
      return null;
    }
    ensureContextWrapper();
    return this.contextWrapper;
  }

  private void ensureContextWrapper() {
    // Built only once. The flag is read from the same base context at that moment and is not
    // updated later.
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override // androidx.fragment.app.Fragment
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Reattaching is allowed only to the activity the existing wrapper was built for; a different
    // activity fails checkState with this message.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override // androidx.fragment.app.Fragment
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override // androidx.fragment.app.Fragment
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
    // Clones the inflater so views inflated for this fragment get a context wrapped by the
    // component manager.
    return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }

  public final FragmentComponentManager getComponentManagerOrCreate() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // second check stops two threads from both creating one.
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManagerOrCreate();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectIfNeeded() {
    if (!this.injected) {
      this.injected = true;
      ((LiveStreamFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject((LiveStreamFragment.EntryPoint) this);
    }
  }

  @Override // dagger.hilt.internal.GeneratedComponentManager
  public final Object generatedComponent() {
    return getComponentManagerOrCreate().generatedComponent();
  }

  @Override // androidx.fragment.app.Fragment
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the fragment's default factory to Hilt's fragment factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

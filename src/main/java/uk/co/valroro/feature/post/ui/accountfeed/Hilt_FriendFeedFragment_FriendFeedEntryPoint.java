/*
 * Adds Hilt injection to FriendFeedFragment. On attach it wraps the host context in a
 * fragment-scoped ContextWrapper and injects the entry point once through the generated component.
 * getContext, the layout inflater and the default view-model factory are overridden so the
 * fragment sees the wrapped context and Hilt's factory. The component manager is created lazily
 * under double-checked locking and shared by generatedComponent and injectOnce.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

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

public abstract class Hilt_FriendFeedFragment_FriendFeedEntryPoint extends FriendFeedFragment implements GeneratedComponentManagerHolder {
  /**
   * Created once by ensureContextWrapper and then reused; getContext returns it in place of the
   * raw host context.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set on the first wrap. When true, getContext returns the wrapper even while the superclass
   * context is null; when false, it returns null in that case.
   */
  private boolean usesGetContextFix;

  /**
   * Volatile so the double-checked read in getComponentManager sees a fully built manager created
   * on another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectOnce so that onAttach running more than once does not inject twice.
   */
  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    this.ensureContextWrapper();
    this.injectOnce();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A repeat attach is allowed only with the same activity. A different activity fails this
    // check, because the existing wrapper would still point at the old one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureContextWrapper();
    this.injectOnce();
  }

  private void ensureContextWrapper() {
    if (this.contextWrapper == null) {
      // Runs only while the wrapper is null, so the first attach fixes both the wrapper and the
      // flag for the fragment's lifetime.
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.usesGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when the host context is gone and the flag is false; otherwise the wrapper
    // may be built lazily here.
    if (super.getContext() == null && !this.usesGetContextFix) {
      return null;
    }
    this.ensureContextWrapper();
    return this.contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a context wrapper tied to this fragment, so inflated views receive
    // the fragment-scoped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // The second null check inside the lock stops two threads that both saw null from creating
      // two managers.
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

  public void injectOnce() {
    if (injected) {
      return;
    }
    // The flag is set before injecting, so a reentrant call during injection returns early. The
    // cast that follows requires this instance to be a FriendFeedEntryPoint and throws
    // ClassCastException otherwise.
    injected = true;
    ((FriendFeedFragment_FriendFeedEntryPoint_GeneratedInjector) generatedComponent()).injectFriendFeedEntryPoint((FriendFeedFragment.FriendFeedEntryPoint) this);
  }
}

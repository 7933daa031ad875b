/*
 * Wires WebViewFragment into Hilt by wrapping the host context in a component-aware context,
 * building a FragmentComponentManager lazily and injecting the fragment once when it attaches.
 * Both onAttach overloads call ensureContext before injectIfNecessary, so the wrapper exists
 * before generatedComponent is reached. getContext and onGetLayoutInflater hand out the wrapped
 * context instead of the raw host, and getDefaultViewModelProviderFactory routes view-model
 * creation through Hilt's fragment factory.
 */
package uk.co.valroro.feature.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_WebViewFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean contextCreated;

  /**
   * Volatile so that the double-checked locking in getComponentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager fragmentComponentManager;

  private final Object componentManagerLock=new Object();

  private boolean injected=false;

  public Hilt_WebViewFragment() {
  }

  public Hilt_WebViewFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity=componentContext;
    // Re-attaching to a different activity fails here with IllegalStateException, because
    // componentContext is never reset and would keep wrapping the first activity.
    Preconditions.checkState(wrappedActivity == null|| FragmentComponentManager.findActivity(wrappedActivity) == activity,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNecessary();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNecessary();
  }

  private void ensureContext() {
    if(componentContext == null) {
      componentContext=FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Records whether the get-context fix is disabled; getContext reads this flag to decide
      // whether to return the wrapper after the host context is gone.
      contextCreated=FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // For example, after detach super.getContext() is null. With the fix enabled, contextCreated
    // is false and null is returned; with the fix disabled, the old wrapper is returned.
    if(super.getContext() == null&&!contextCreated) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState );
    // Cloning leaves the base inflater unchanged while views inflated here get the component-aware
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if(fragmentComponentManager == null) {
      synchronized(componentManagerLock) {
        if(fragmentComponentManager == null) {
          fragmentComponentManager=createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  public GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectIfNecessary() {
    if(!injected) {
      // The flag is set before injecting and both onAttach overloads reach this method, so
      // injection runs at most once. The casts throw ClassCastException if this fragment is not a
      // WebViewFragment.
      injected=true;
      ((WebViewFragment_GeneratedInjector)generatedComponent()).injectFragment((WebViewFragment) this);
    }
  }
}

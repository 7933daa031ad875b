/*
 * Hilt base fragment that connects ArticleFragment to the fragment component. Either onAttach
 * overload wraps the host context and then injects once, using the component from a lazily built
 * FragmentComponentManager. getContext and onGetLayoutInflater return wrapped contexts so that
 * lookups reach the component.
 */
package uk.co.valroro.feature.article.ui;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ArticleFragment_ArticleEntryPoint extends ArticleFragment implements
    GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper left from an earlier attach must belong to the same activity, otherwise the check
    // fails with the given message. A null wrapper means this is the first attach, so the check
    // passes.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // This calls super.getContext, because this class's getContext override calls
      // ensureContextWrapper again. The fix flag is read only when the wrapper is first created.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      externalContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // second read under the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (lock) {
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

  /**
   * Injects the entry point's members once, using the component from the component manager.
   */
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a reentrant call does not inject twice and a failed
      // injection is not retried.
      injected = true;
      ((ArticleFragment_ArticleEntryPoint_GeneratedInjector) generatedComponent()).injectArticleEntryPoint((ArticleEntryPoint) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Not attached yet: no context unless the get-context fix is disabled.
    if (super.getContext() == null && !externalContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * When true and a wrapper exists, getContext keeps returning the wrapper after super.getContext
   * becomes null.
   */
  private boolean externalContextFix;

  /**
   * Inflates a LayoutInflater that has the correct Context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater with a new wrapper around it, so views inflated for this
    // fragment get a context tied to the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}

/*
 * Adds Hilt injection to LessonDetailsFragment for its LessonDetailsEntryPoint subclass. The first
 * attach builds a context wrapper, then inject runs once against the component from a
 * FragmentComponentManager that getComponentManager creates lazily. getContext returns that
 * wrapper. onGetLayoutInflater clones the inflater onto a Hilt context, and
 * getDefaultViewModelProviderFactory hands out Hilt's fragment factory, so views and view models
 * resolve through the same component. Attaching again reuses the first wrapper and does not inject
 * a second time.
 */
package uk.co.valroro.feature.lms.ui.lesson;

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

public abstract class Hilt_LessonDetailsFragment_LessonDetailsEntryPoint extends LessonDetailsFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first initContext call and never replaced; onAttach(Activity) compares its
   * activity with the newly attached one.
   */
  private ContextWrapper contextWrapper;

  /**
   * Holds whether the Hilt flag disables the getContext fix; when true, getContext keeps returning
   * the wrapper after detach.
   */
  private boolean contextFixed;

  /**
   * volatile, together with componentManagerLock, lets getComponentManager's double-checked
   * locking hand every thread the same fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Fails fast if the fragment is re-attached to another activity, since its wrapper and
    // injected fields were built for the first.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  private void initContext() {
    if (contextWrapper == null) {
      Context parentContext = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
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
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Injects the entry point through the generated component only once.
  public void inject() {
    if (!injected) {
      injected = true;
      ((LessonDetailsFragment_LessonDetailsEntryPoint_GeneratedInjector) generatedComponent())
          .inject((LessonDetailsFragment.LessonDetailsEntryPoint) this);
    }
  }

  @Override
  public Context getContext() {
    // Keeps Fragment's null-after-detach behaviour unless the flag set contextFixed, in which case
    // the stored wrapper is returned.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a Hilt context wrapper so that views inflated for this fragment get
    // the fragment's Hilt-aware context.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }
}

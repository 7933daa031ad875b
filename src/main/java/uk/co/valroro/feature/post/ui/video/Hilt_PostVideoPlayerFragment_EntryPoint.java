/*
 * Hilt base layer for the fragment's EntryPoint subclass. When the fragment attaches, it builds a
 * context wrapper and a FragmentComponentManager, then injects its fields once through the
 * PostVideoPlayerFragment_EntryPoint_GeneratedInjector taken from the component. Both onAttach
 * overloads run the same order: ensureContextWrapper first, then inject. getContext and the layout
 * inflater both hand out FragmentContextWrapper instances tied to this fragment. The component
 * manager is created lazily under a lock and shared by generatedComponent, getComponentManager and
 * getGeneratedComponentManager.
 */
package uk.co.valroro.feature.post.ui.video;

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

public abstract class Hilt_PostVideoPlayerFragment_EntryPoint extends PostVideoPlayerFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once, on the first attach or the first getContext call, and reused afterwards; a
   * non-null value means the fragment has already been attached.
   */
  private ContextWrapper contextWrapper;

  /**
   * Marked volatile so the unlocked first read in getComponentManager sees a fully built manager
   * that another thread published.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the injector call, so if both onAttach overloads run for the same attach, the
   * fields are injected only once.
   */
  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
    @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // The condition holds only when no wrapper exists yet or the wrapper's activity is this same
    // activity, which ties one fragment instance to one activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      // Read only when the wrapper is first built; later getContext calls reuse this flag without
      // checking again.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // With the flag false, a detached fragment reports a null context instead of its cached
    // wrapper; with the flag true, the cached wrapper is returned even when the superclass has no
    // context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see a FragmentContextWrapper around the original
    // inflater's context rather than that plain context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two racing threads from each building one.
    if (componentManager == null) {
      synchronized (componentLock) {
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

  /**
   * Creates a new component manager that implements {@link GeneratedComponentManager}.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the Fragment once, when it is attached.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((PostVideoPlayerFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectFragment((PostVideoPlayerFragment.EntryPoint) this);
    }
  }
}

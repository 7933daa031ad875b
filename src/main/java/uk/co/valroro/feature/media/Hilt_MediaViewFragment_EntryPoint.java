/*
 * Base fragment that supplies MediaViewFragment's dependencies through Hilt. Each onAttach
 * overload creates a context wrapper around the host context once, then injects once through a
 * fragment component manager created lazily under a lock. getContext returns the wrapper. The
 * layout inflater is rebound to a wrapper over this fragment, and the ViewModel factory is routed
 * through Hilt, so views and ViewModels share this fragment's component.
 */
package uk.co.valroro.feature.media;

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

public abstract class Hilt_MediaViewFragment_EntryPoint extends MediaViewFragment implements GeneratedComponentManagerHolder {
    /**
     * Set once from the first attached context and reused afterwards. Only ensureContextWrapper
     * assigns it, and only while it is null.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager fragmentComponentManager;
    /**
     * Holds what isFragmentGetContextFixDisabled reported for the host context. getContext uses it
     * to decide whether to return null.
     */
    private boolean hasContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Limits field injection to one run, since both onAttach overloads reach inject.
     */
    private boolean injected = false;

    @Override
    @CallSuper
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
        // Passes when no wrapper exists yet or the existing one belongs to this same activity. A
        // different activity throws IllegalStateException, because the wrapper and injected fields
        // would still point at the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager fragmentComponentManager() {
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    // The second null check inside the lock stops two threads from each creating a
                    // manager. The volatile field lets later calls skip the lock.
                    this.fragmentComponentManager = createFragmentComponentManager();
                }
            }
        }
        return this.fragmentComponentManager;
    }

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    public FragmentComponentManager createFragmentComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injection call, so a throw there is not retried.
            this.injected = true;
            ((MediaViewFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectFragment((MediaViewFragment.EntryPoint) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no underlying context and the flag false, this returns null instead of the kept
        // wrapper. Otherwise it ensures the wrapper exists and returns it.
        if (super.getContext() == null && !this.hasContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the standard factory to Hilt as the delegate, so Hilt-bound ViewModels come from
        // the component and others from the standard factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a wrapper of this fragment, so inflated views can reach the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}

/*
 * Base fragment that supplies MembersListFragment's dependencies through Hilt. Both onAttach
 * overloads build a context wrapper around the host context once, then inject once through the
 * fragment component manager, which is created lazily under a lock on first use. getContext
 * returns that wrapper. The layout inflater is rebound to a wrapper over this fragment, and the
 * default ViewModel factory is routed through Hilt, so views and ViewModels can reach the same
 * component.
 */
package uk.co.valroro.feature.lms.ui.members;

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

public abstract class Hilt_MembersListFragment_MembersListEntryPoint extends MembersListFragment
        implements GeneratedComponentManagerHolder {
    /**
     * Built from the host context the first time it is needed and reused by every later getContext
     * call. Only ensureContextWrapper assigns it, and only while it is null.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager fragmentComponentManager;
    /**
     * Holds what FragmentGetContextFix.isFragmentGetContextFixDisabled reported for the host
     * context. getContext reads it to decide whether to return null when the underlying context is
     * gone.
     */
    private boolean hasContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Limits field injection to one run, since both onAttach overloads call inject.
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
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        // Stays true when no wrapper exists yet. It becomes false only when an earlier wrapper
        // belongs to a different activity than the one now attaching.
        boolean sameContext = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameContext = false;
        }
        // Re-attaching to another activity would leave the wrapper and injected members tied to
        // the old one, so checkState throws IllegalStateException instead.
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    public FragmentComponentManager createFragmentComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        // The flag is set before the injection call, so a failure during injection is not retried
        // on a later attach.
        if (!this.injected) {
            this.injected = true;
            ((MembersListFragment_MembersListEntryPoint_GeneratedInjector) generatedComponent()).injectFragment((MembersListFragment.MembersListEntryPoint) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no underlying context and the flag false, this returns null rather than the
        // existing wrapper. Otherwise it builds the wrapper if needed and returns it.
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
        // Clones the inflater with a context wrapper over this fragment, so views inflated here
        // can reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager fragmentComponentManager() {
        if (this.fragmentComponentManager == null) {
            // Double-checked locking. The volatile read lets callers skip the lock once the
            // manager exists, and the second null check inside stops two threads from each
            // creating one.
            synchronized (this.componentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = createFragmentComponentManager();
                }
            }
        }
        return this.fragmentComponentManager;
    }
}

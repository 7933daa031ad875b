/*
 * Adds Hilt injection to TextSwitchDialogFragment for a subclass that extends it. On attach it
 * wraps the host context, creates the fragment component manager lazily, and injects once through
 * TextSwitchDialogFragment_EntryPoint_GeneratedInjector. getContext and onGetLayoutInflater hand
 * out the wrapped context, so lookups and inflated views resolve against the fragment's component.
 * getDefaultViewModelProviderFactory routes ViewModel creation through Hilt's factory. The cast in
 * inject requires the concrete subclass to be a TextSwitchDialogFragment.EntryPoint.
 */
package uk.co.valroro.lib.dialog;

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

public abstract class Hilt_TextSwitchDialogFragment_EntryPoint extends TextSwitchDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Set once by ensureContext and never cleared, so the fragment keeps the wrapper built from
     * its first attach.
     */
    private ContextWrapper baseContext;
    /**
     * When true, getContext keeps returning the stored wrapper after the fragment detaches,
     * instead of null.
     */
    private boolean contextFixed;
    /**
     * Marked volatile so the unlocked first check in componentManager sees a fully built instance
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    /**
     * Does work only while baseContext is null. Both fields are computed from super.getContext()
     * on that first call, and later attaches reuse them.
     */
    private void ensureContext() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Uses double-checked locking. The outer null check skips the lock once the manager exists,
     * and the inner check stops two racing threads from each creating one.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Not final, so a subclass may supply another manager. componentManager calls it at most once
     * per fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        // super.onAttach must run first so that super.getContext() is non-null when ensureContext
        // wraps it.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // Fails when a stored wrapper belongs to a different activity than the one now attaching.
        // That situation means the fragment outlived its host, and the old wrapper would point at
        // the wrong activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    /**
     * Both onAttach overloads call this, and the framework's onAttach(Context) also calls
     * onAttach(Activity). The injected flag turns the second and later calls into no-ops.
     */
    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector call, so if injection throws, a later attach
            // will not retry.
            this.injected = true;
            ((TextSwitchDialogFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectTextSwitchDialogFragment((TextSwitchDialogFragment.EntryPoint) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null only when the fragment is detached and the flag is off; otherwise the
        // wrapper is created on demand.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        ensureContext();
        return this.baseContext;
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so Hilt-registered ViewModels come from Hilt and others
        // fall back to the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a context wrapper tied to this fragment, so views inflated here
        // can reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}

/*
 * Adds Hilt injection to TermsPolicyFragment. On attach it first builds a ContextWrapper tied to
 * the fragment component, then injects the fragment once. Injection goes through a lazily created
 * FragmentComponentManager, whose component is cast to the TermsPolicyEntryPoint injector
 * interface. getContext, the layout inflater and the default view model factory are all routed
 * through Hilt, so the fragment's views and view models see the same bindings. Both attach
 * overloads run ensureContextWrapper and then inject, and the injected flag makes every call after
 * the first do nothing.
 */
package uk.co.valroro.feature.account.ui.policy;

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

public abstract class Hilt_TermsPolicyFragment_TermsPolicyEntryPoint extends TermsPolicyFragment implements GeneratedComponentManagerHolder {

    /**
     * Built from the fragment's base context the first time it is needed and kept afterwards.
     * getContext hands it out, and the Activity onAttach check reads it.
     */
    private ContextWrapper componentContextWrapper;

    /**
     * Holds what FragmentGetContextFix.isFragmentGetContextFixDisabled returned when the wrapper
     * was built. getContext returns null only when the base context is null and this is false.
     */
    private boolean contextFixEnabled;

    /**
     * Volatile so that the unlocked null check in getComponentManager sees a fully constructed
     * manager published by another thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the component is requested, so a second attach, or a call from inside injection,
     * skips injecting again.
     */
    private boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A re-attach is allowed only to the Activity the existing wrapper resolves to. If the
        // wrapper is set and the Activity differs, checkState throws and nothing is injected.
        Preconditions.checkState(
                this.componentContextWrapper == null
                        || FragmentComponentManager.findActivity(this.componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.ensureContextWrapper();
        this.inject();
    }

    private void ensureContextWrapper() {
        if (this.componentContextWrapper == null) {
            Context context = super.getContext();
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: once the field is set, the lock is skipped, and the second check
        // inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public GeneratedComponentManager<?> componentManager() {
        return this.getComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component must implement the injector interface, or this cast throws
            // ClassCastException. injected is already true at that point, so injection would not
            // be retried.
            TermsPolicyFragment_TermsPolicyEntryPoint_GeneratedInjector injector =
                    (TermsPolicyFragment_TermsPolicyEntryPoint_GeneratedInjector) this.generatedComponent();
            TermsPolicyFragment.TermsPolicyEntryPoint entryPoint = (TermsPolicyFragment.TermsPolicyEntryPoint) this;
            injector.inject(entryPoint);
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, this returns null. Otherwise it returns the
        // wrapper, building it first if needed, so with the flag true an existing wrapper is still
        // returned.
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.componentContextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // Hilt wraps the default factory so that view models bound in the view model component are
        // found first, and others fall back to it.
        return DefaultViewModelFactories.getFragmentFactory(this, factory);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone carries a wrapper of the inflater's own context, so views inflated by this
        // fragment can reach the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

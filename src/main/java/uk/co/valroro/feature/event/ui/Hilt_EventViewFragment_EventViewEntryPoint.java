/*
 * Adds Hilt injection to EventViewFragment. Both onAttach overloads wrap the fragment's context
 * first and then inject the fragment once, through a component taken from a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater return the wrapped context, so
 * lookups and inflated views see the fragment's component. The default ViewModel factory is
 * replaced with Hilt's fragment factory.
 */
package uk.co.valroro.feature.event.ui;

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

public abstract class Hilt_EventViewFragment_EventViewEntryPoint extends EventViewFragment implements GeneratedComponentManagerHolder {
    /**
     * volatile pairs with the double-checked locking in componentManager, so other threads never
     * see a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Built once and reused by getContext for as long as this fragment instance lives.
     */
    private ContextWrapper contextWrapper;
    /**
     * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled; it decides whether
     * getContext may return null after the base context is cleared.
     */
    private boolean contextFixApplied;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps inject to one run even though both onAttach overloads call it.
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
        // A wrapper from an earlier attach must belong to this same activity; otherwise checkState
        // throws with the message shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        // The first call creates the wrapper and reads the flag; repeat calls leave both
        // untouched.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A missing base context with the flag false yields null. With the flag true, the cached
        // wrapper is still handed out.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is built on top of the superclass factory passed here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // Unlocked check for speed, then a second check under the lock so only one manager is ever
        // created.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // Flag first, then the injector call, so re-entering inject while injection runs does
            // nothing.
            this.injected = true;
            ((EventViewFragment_EventViewEntryPoint_GeneratedInjector) generatedComponent()).injectEventViewFragment_EventViewEntryPoint((EventViewFragment.EventViewEntryPoint) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper that links them to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

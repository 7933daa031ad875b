/*
 * Hilt base for LicensesListFragment.EntryPoint: it wires the fragment into the Hilt fragment
 * component at attach time. onAttach builds a context wrapper and then calls inject. inject
 * fetches the component from a lazily created FragmentComponentManager, casts it to
 * LicensesListFragment_EntryPoint_GeneratedInjector and injects the EntryPoint. The injected flag
 * keeps that to one run, and getContext, onGetLayoutInflater and the default ViewModel factory all
 * hand out Hilt-aware versions.
 */
package uk.co.valroro.feature.licenses.ui;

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

public abstract class Hilt_LicensesListFragment_EntryPoint extends LicensesListFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on first attach and reused afterwards. It is never replaced, even if the base
     * context changes.
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds the result of isFragmentGetContextFixDisabled. When true, getContext returns the
     * wrapper even after the base context is null.
     */
    private boolean contextFixApplied;
    /**
     * Volatile because getComponentManager reads it without the lock before deciding whether to
     * create it.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject a no-op after its first run, since both onAttach overloads call it.
     */
    private boolean injected = false;

    public Hilt_LicensesListFragment_EntryPoint() {
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null once the fragment has no base context, unless the flag keeps the old
        // wrapper visible.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // The wrapper is made only while still null. A later context does not rebuild it,
            // which the activity check in onAttach(Activity) relies on.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a reattach to a different activity than the one the existing wrapper points to.
        // On the first attach the wrapper is null, so the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: without the inner check, two threads racing past the outer one
        // could each create a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * Overridable hook used by getComponentManager to build the manager on first use.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Set before injecting, so a failed injection is not attempted again.
        this.injected = true;
        ((LicensesListFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject((LicensesListFragment.EntryPoint) this);
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater in a Hilt-wrapped context so that views inflated by this fragment
        // can be injected from its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}

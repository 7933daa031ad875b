/*
 * Base class a settings fragment extends to join Hilt injection for SettingsFragment.EntryPoint.
 * It lazily builds one FragmentComponentManager per instance under a lock and wraps the fragment's
 * context in a FragmentContextWrapper tied to this fragment. On the first onAttach it asks the
 * component, cast to SettingsFragment_EntryPoint_GeneratedInjector, to inject this object.
 * getContext, onGetLayoutInflater and the default view-model factory all route through Hilt
 * wrappers, so callers see wrapped objects rather than the host's raw ones.
 */
package uk.co.valroro.feature.settings.ui;

import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SettingsFragment_EntryPoint extends SettingsFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by initContextWrapper and then reused; getContext returns it in place of the base
     * context.
     */
    public ContextWrapper fragmentContextWrapper;
    /**
     * Set from FragmentGetContextFix.a when the wrapper is first built; getContext consults it
     * once the base context has become null.
     */
    public boolean contextFixApplied;
    /**
     * Volatile so that the unlocked null check in e() sees a manager fully published by another
     * thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Keeps injection to at most one call per instance, even if both onAttach overloads run.
     */
    public boolean injected;

    public Hilt_SettingsFragment_EntryPoint() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * The manager is built on first use, as generatedComponent builds it.
     */
    @Override
    public final GeneratedComponentManager<?> componentManager() {
        generatedComponent();
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        // Double-checked locking: the second check under componentLock stops two threads that both
        // saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper, and a later base context never replaces it; this
        // is why onAttach checks that the activity still matches.
        if (this.fragmentContextWrapper == null) {
            this.fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no base context and the flag false, this returns null. If the flag is true, a
        // wrapper is returned even though the base context is null.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        initContextWrapper();
        return this.fragmentContextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.fragmentContextWrapper;
        boolean sameContext = true;
        // The check passes when no wrapper exists yet, or when FragmentComponentManager.b applied
        // to it yields this same activity; any other pairing makes sameContext false before
        // Preconditions.a receives it.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameContext = false;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag is set before inject is called, so a nested onAttach during injection cannot
        // inject a second time.
        if (!this.injected) {
            this.injected = true;
            ((SettingsFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject((SettingsFragment.EntryPoint) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((SettingsFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject((SettingsFragment.EntryPoint) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps a new FragmentContextWrapper around the inflater, so views inflated with
        // it get a context tied to this fragment.
        return inflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's default factory is passed to DefaultViewModelFactories.b, and its
        // result becomes this fragment's default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

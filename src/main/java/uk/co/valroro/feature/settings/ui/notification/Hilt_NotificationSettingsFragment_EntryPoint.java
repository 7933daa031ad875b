/*
 * Sets up dependency injection for NotificationSettingsFragment.EntryPoint. On attach it builds a
 * context wrapper around the host context. It then casts the lazily created component to
 * NotificationSettingsFragment_EntryPoint_GeneratedInjector and injects this instance. Views
 * inflated through onGetLayoutInflater, and callers of getContext, receive a
 * ViewComponentManager.FragmentContextWrapper tied to this fragment rather than the bare host
 * context. The component manager is created under a lock on first use and shared by every later
 * generatedComponent call.
 */
package uk.co.valroro.feature.settings.ui.notification;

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

public abstract class Hilt_NotificationSettingsFragment_EntryPoint extends NotificationSettingsFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * Set on the first onAttach of either overload and never cleared, so injection runs at most
     * once per instance.
     */
    public boolean componentInjected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((NotificationSettingsFragment_EntryPoint_GeneratedInjector) this.generatedComponent()).injectEntryPoint((NotificationSettingsFragment.EntryPoint) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((NotificationSettingsFragment_EntryPoint_GeneratedInjector) this.generatedComponent()).injectEntryPoint((NotificationSettingsFragment.EntryPoint) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets a fresh wrapper around its own context, so views inflated from it see
        // this fragment's wrapper as their context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    /**
     * The manager is built on first use, as generatedComponent builds it.
     */
    @Override
    public final GeneratedComponentManager<?> componentManager() {
        generatedComponent();
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once it
        // is set, and the second null check inside the lock keeps two racing threads from creating
        // two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextWrapperChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When the base context is null and contextWrapperChecked is false, null is returned
        // instead of creating a wrapper around nothing.
        if (super.getContext() != null || this.contextWrapperChecked) {
            this.ensureContextWrapper();
            return this.contextWrapper;
        } else {
            return null;
        }
    }

    public boolean contextWrapperChecked;

}

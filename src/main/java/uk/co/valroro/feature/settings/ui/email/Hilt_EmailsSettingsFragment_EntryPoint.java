/*
 * Adds Hilt wiring to EmailsSettingsFragment for its EntryPoint subclass. The fragment component
 * is built lazily, the host context is wrapped once on attach, and injection is marked done by
 * whichever onAttach overload runs first. The entry point declares no members, so injection only
 * casts the component and this fragment, and any type mismatch fails with ClassCastException.
 * getContext and the layout inflater expose wrappers tied to this fragment.
 */
package uk.co.valroro.feature.settings.ui.email;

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

public abstract class Hilt_EmailsSettingsFragment_EntryPoint extends EmailsSettingsFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on first need from the base context and never cleared by this class, so later calls
     * reuse it.
     */
    public ContextWrapper contextWrapper;

    /**
     * Taken from FragmentGetContextFix when the wrapper is made; when true, getContext keeps
     * returning the wrapper even with no base context.
     */
    public boolean contextFixed;

    public volatile FragmentComponentManager componentManager;

    /**
     * Final lock object, so all threads synchronize on the same instance when they create
     * componentManager.
     */
    public final Object componentLock;

    /**
     * Read and set by both onAttach overloads, so only the first attach reaches the injector.
     */
    public boolean injected;

    public Hilt_EmailsSettingsFragment_EntryPoint() {
        componentLock = new Object();
        injected = false;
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
        // The second null check inside the lock stops racing threads from each building a manager;
        // volatile ensures the unlocked read sees a finished object.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A null base context with contextFixed false, for example before attach, yields null
        // rather than a wrapper.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory creates the view models and receives the superclass factory as
        // its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            EmailsSettingsFragment_EntryPoint_GeneratedInjector injector = (EmailsSettingsFragment_EntryPoint_GeneratedInjector) generatedComponent();
            EmailsSettingsFragment.EntryPoint point = (EmailsSettingsFragment.EntryPoint) this;
            // The entry point declares no members to inject
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Holds only if no wrapper exists yet or the existing wrapper's activity is the activity
        // now attaching.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            EmailsSettingsFragment_EntryPoint_GeneratedInjector injector = (EmailsSettingsFragment_EntryPoint_GeneratedInjector) generatedComponent();
            EmailsSettingsFragment.EntryPoint point = (EmailsSettingsFragment.EntryPoint) this;
            // Throws NullPointerException if the component is null; otherwise this step does
            // nothing beyond the two casts above.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}

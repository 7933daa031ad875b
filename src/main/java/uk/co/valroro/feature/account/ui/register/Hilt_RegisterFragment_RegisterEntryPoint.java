/*
 * Gives RegisterFragment its Hilt wiring. Each attach builds, once, a ContextWrapper bound to the
 * fragment component, then runs inject. inject takes the component from a lazily made
 * FragmentComponentManager, casts it to the RegisterEntryPoint injector and injects the fragment
 * through it. getContext returns the wrapper, and the layout inflater and default view model
 * factory also go through Hilt, so views and view models share the fragment's bindings.
 */
package uk.co.valroro.feature.account.ui.register;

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

public abstract class Hilt_RegisterFragment_RegisterEntryPoint extends RegisterFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContextWrapper;

    /**
     * Taken from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is first
     * built, and used only by getContext.
     */
    private boolean contextFixEnabled;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject, so that attaching again does not inject the fields a second time.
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

        // With a wrapper already present, attaching again is only accepted for the same Activity
        // the wrapper resolves to. A different Activity makes checkState throw
        // IllegalStateException.
        Preconditions.checkState(
                this.componentContextWrapper == null
                        || FragmentComponentManager.findActivity(this.componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // On a repeated attach to the same Activity, both calls return at once, because the
        // wrapper is set and injected is true.
        this.ensureContextWrapper();
        this.inject();
    }

    private void ensureContextWrapper() {
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // The volatile field is read without the lock once it is set. The second null check inside
        // the lock stops two racing threads from each creating a manager.
        if (componentManager == null) {
            Object lock = componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = this.createComponentManager();
                }
            }
        }

        return componentManager;
    }

    public GeneratedComponentManager<?> componentManager() {
        return this.getComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the component is requested, so a failing cast or injection is
            // not retried on the next attach.
            injected = true;
            RegisterFragment_RegisterEntryPoint_GeneratedInjector injector = (RegisterFragment_RegisterEntryPoint_GeneratedInjector) this.generatedComponent();
            injector.inject((RegisterFragment.RegisterEntryPoint) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and contextFixEnabled is false. In every
        // other case it returns the wrapper, creating it first if it does not exist yet.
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
        // Hilt's wrapper checks the view model component's bindings first and falls back to the
        // default factory for other view models.
        return DefaultViewModelFactories.getFragmentFactory(this, factory);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapper of its own context ties every view inflated by this
        // fragment to the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

/*
 * Adds Hilt wiring to ChangeEmailDialogFragment on top of the generic DiscipleDialogFragment. The
 * fragment component is built lazily, the host context is wrapped once on attach, and injection is
 * marked done by whichever onAttach overload runs first, which hands this fragment to the entry
 * point; a component or fragment of the wrong type fails with ClassCastException. getContext and onGetLayoutInflater expose wrappers bound to this fragment.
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

import uk.co.valroro.feature.settings.ui.DiscipleDialogFragment;

abstract class Hilt_ChangeEmailDialogFragment<T> extends DiscipleDialogFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Created on first need from the base context and never cleared here, so later calls reuse it.
     */
    public ContextWrapper contextWrapper;

    /**
     * Set from FragmentGetContextFix when the wrapper is created; when true, getContext still
     * returns the wrapper after the base context is gone.
     */
    public boolean contextFixed;

    public volatile FragmentComponentManager componentManager;

    /**
     * Lock object for creating componentManager; it is final, so every thread synchronizes on the
     * same object.
     */
    public final Object componentLock;

    /**
     * Shared by both onAttach overloads so the injection step runs once per instance.
     */
    public boolean injected;

    public Hilt_ChangeEmailDialogFragment() {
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
        // Checked again inside the lock so two racing threads never build two managers; volatile
        // makes the first unlocked read see a complete object.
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
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models go through Hilt's fragment factory, with the superclass factory passed in as
        // its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ChangeEmailDialogFragment_GeneratedInjector injector = (ChangeEmailDialogFragment_GeneratedInjector) generatedComponent();
            ChangeEmailDialogFragment fragment = (ChangeEmailDialogFragment) this;
            injector.injectChangeEmailDialogFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; a first attach
        // always passes because the wrapper is still null.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ChangeEmailDialogFragment_GeneratedInjector injector = (ChangeEmailDialogFragment_GeneratedInjector) generatedComponent();
            ChangeEmailDialogFragment fragment = (ChangeEmailDialogFragment) this;
            injector.injectChangeEmailDialogFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this clone see a context bound to this fragment rather than the raw
        // inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}

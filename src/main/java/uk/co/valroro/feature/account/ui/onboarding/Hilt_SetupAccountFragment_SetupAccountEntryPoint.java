/*
 * Adds Hilt field injection to the setup account fragment. Each attach wraps the host context,
 * then injects this fragment once through the fragment component, which comes from a manager
 * created lazily under a lock. getContext, the layout inflater and the default view model factory
 * are overridden to use versions tied to this fragment.
 */
package uk.co.valroro.feature.account.ui.onboarding;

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

public abstract class Hilt_SetupAccountFragment_SetupAccountEntryPoint extends SetupAccountFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;

    /**
     * Keeps the value isFragmentGetContextFixDisabled returned; while it is false, getContext
     * returns null once the fragment has lost its base context.
     */
    private boolean contextFixApplied;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Fragment.onAttach(Context) can call onAttach(Activity), so both overrides may run for one
     * attach; this flag makes sure injection happens only once.
     */
    private boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Suppose a wrapper was built for activity A. Attaching to A again passes this check, but
        // attaching to activity B fails, because the stored wrapper would still point at A.
        Preconditions.checkState((wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    private void ensureContextWrapper() {
        // Only the first call creates the wrapper; later calls reuse it even if the base context
        // has changed.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getFragmentComponentManager() {
        // The first check skips locking once the manager is set. The second, inside the lock,
        // stops two threads that both saw null from each making a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager<?> componentManager() {
        return getFragmentComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (!this.injected) {
            // The flag is set before inject, so an exception thrown by inject leaves the flag true
            // and no later attach retries.
            this.injected = true;
            ((SetupAccountFragment_SetupAccountEntryPoint_GeneratedInjector)generatedComponent()).inject((SetupAccountFragment.SetupAccountEntryPoint)this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getFragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When detached with the flag false, this yields null; with the flag true it goes on and
        // returns the stored wrapper.
        if (super.getContext() == null && !this.contextFixApplied)
            return null;
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater fragmentInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's context in a new wrapper and clones the inflater into it,
        // so views inflated here see this fragment's context.
        return fragmentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(fragmentInflater, this));
    }
}

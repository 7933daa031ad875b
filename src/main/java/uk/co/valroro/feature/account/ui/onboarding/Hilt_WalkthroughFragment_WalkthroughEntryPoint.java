/*
 * Hilt base class for WalkthroughFragment that gives the fragment a dependency-injection component
 * and injects it when it attaches. Both onAttach overloads wrap the host context through
 * ensureContextWrapper and then call inject, which uses generatedComponent from a
 * FragmentComponentManager built on first use. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory hand out objects tied to this component, so views and view
 * models created later see the same bindings.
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

public abstract class Hilt_WalkthroughFragment_WalkthroughEntryPoint extends WalkthroughFragment implements GeneratedComponentManagerHolder {
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled, which getContext
     * reads when the fragment has no base context.
     */
    private boolean contextFixApplied;

    /**
     * Volatile so that a manager published inside the lock is seen fully built by threads that
     * skip the lock.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();

    private ContextWrapper contextWrapper;
    /**
     * Set before injection runs, so a second onAttach call, from either overload, does not inject
     * twice.
     */
    private boolean injected = false;

    // Overridden methods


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
        // A repeat attach is allowed only to the same activity; a different activity fails the
        // check with IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    // Private methods

    private void ensureContextWrapper() {
        // The wrapper is created once, and later calls keep the first one even if
        // super.getContext() changes.
        if(contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Public methods

    public final FragmentComponentManager componentManager() {
        // Lazily creates the component manager once, guarded by double-checked locking
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    public GeneratedComponentManager a0() {
        return componentManager();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, the fragment reports null; otherwise it returns
        // the wrapper, creating it if needed.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if(!injected) {
            // The cast below needs the concrete subclass to implement
            // WalkthroughFragment.WalkthroughEntryPoint, otherwise it throws ClassCastException.
            injected = true;
            ((WalkthroughFragment_WalkthroughEntryPoint_GeneratedInjector)generatedComponent()).inject((WalkthroughFragment.WalkthroughEntryPoint) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context lets views inflated by this fragment reach
        // its component.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }
}

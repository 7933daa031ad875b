/*
 * Hilt base for MenuFragment that binds it to a fragment component and injects it once. On attach
 * it wraps the host context and then calls inject. inject reads the component from a lazily
 * created FragmentComponentManager and casts it to MenuFragment_EntryPoint_GeneratedInjector.
 * getContext, the inflater override and the default ViewModel factory all go through that wrapper
 * or Hilt's factories, so views and view models made from this fragment can reach the component.
 * initComponentContext must run before getContext can return a wrapper, and both onAttach
 * overloads make sure it does.
 */
package uk.co.valroro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MenuFragment_EntryPoint extends MenuFragment implements GeneratedComponentManagerHolder {
    /**
     * Wrapper around the host context for this fragment, built once and then reused, so every
     * later getContext call returns the same object.
     */
    public ContextWrapper componentContext;
    /**
     * When true, getContext skips its early null return even after the host context is gone.
     */
    public boolean componentContextInitialized;
    /**
     * volatile so the unlocked null check in getComponentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, and this flag turns any second call into a no-op.
     */
    public boolean injected = false;

    private void initComponentContext() {
        // Only the first call builds the wrapper and reads the flag; later calls keep the existing
        // values.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach, or after the host context is gone while the flag is false, the fragment
        // reports no context rather than building a wrapper around null.
        if (super.getContext() == null && !this.componentContextInitialized) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The checked condition holds on first attach, when no wrapper exists yet, or when the
        // existing wrapper resolves to this same activity; a different activity means the fragment
        // outlived the activity it was first attached to.
        Preconditions.c(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // The order is super.onAttach, then the wrapper, then injection.
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater m1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.m1(savedInstanceState);
        // Clones the inflater with a wrapper built over the original inflater, so views inflated
        // through it get a context tied to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * check stops two threads that both saw null from each creating one.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant call made during injection does
            // nothing.
            this.injected = true;
            ((MenuFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject((MenuFragment.EntryPoint) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands back a factory that can build Hilt view models, passing the fragment's own default
        // factory in as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Base fragment that gives PostDetailsFragment Hilt field injection and a Hilt-aware context. On
 * attach it wraps the host context once, then injects members once through the fragment component,
 * which is built lazily under a lock. getContext and onGetLayoutInflater both hand out wrapped
 * contexts, so views inflated from this fragment can reach the component. A second attach to a
 * different activity fails a precondition.
 */
package uk.co.valroro.feature.post.ui.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PostDetailsFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. When it is true
     * and the base context is null, getContext still returns the wrapper instead of null.
     */
    private boolean contextFixed;
    /**
     * Built once from the base context and reused afterwards. It stays null until onAttach or
     * getContext calls ensureContext.
     */
    private ContextWrapper contextWrapper;
    /**
     * Guards injectIfNecessary so fields are injected at most once per instance, even across
     * repeated onAttach calls.
     */
    private boolean injected;
    /**
     * volatile so the unlocked read in fragmentComponentManager sees a fully built manager without
     * taking the lock.
     */
    private volatile FragmentComponentManager componentManager = null;
    private final Object componentManagerLock = new Object();

    public Hilt_PostDetailsFragment() {
    }

    public Hilt_PostDetailsFragment(int i) {
        super(i);
        this.injected = false;
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            Context contextSuper = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(contextSuper, this);
            // The flag is read only when the wrapper is first built, so it stays fixed for the
            // life of this instance.
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null before attach or after detach unless the flag above is set.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's fragment factory, which serves Hilt view models
        // and defers others to the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a component-aware context, so views inflated by this fragment
        // can be injected.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final FragmentComponentManager fragmentComponentManager() {
        // Double-checked locking: the second null check inside the lock stops two threads from
        // each creating a manager.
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
        return fragmentComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectIfNecessary() {
        if (this.injected) {
            return;
        }
        // The flag is set before inject runs, so a re-entrant call during injection returns early
        // instead of injecting twice.
        this.injected = true;
        ((PostDetailsFragment_GeneratedInjector) generatedComponent()).inject((PostDetailsFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNecessary();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean z = true;
        // z stays true when no wrapper exists yet or when the wrapper's activity is this same
        // activity. Only a different activity fails the check.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            z = false;
        }
        // Throws IllegalStateException with this message if the fragment is reattached to another
        // activity.
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNecessary();
    }
}

/*
 * Base fragment that wires Hilt injection into PasswordResetFragment. On attach it wraps the host
 * context and then injects once through the fragment component. The component manager is created
 * lazily, once, and shared by every caller. getContext and the layout inflater hand out the
 * wrapped context, so later lookups resolve against the same component. Both onAttach overloads
 * are @CallSuper, so a subclass that skips the super call skips injection.
 */
package uk.co.valroro.feature.account.ui.passwordreset;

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

public abstract class Hilt_PasswordResetFragment_PasswordResetEntryPoint extends PasswordResetFragment implements GeneratedComponentManagerHolder {
    /**
     * Read from the host context once, when the wrapper is first built. It decides what getContext
     * returns while the fragment is detached.
     */
    private boolean getContextFixDisabled;
    /**
     * Null until the first attach and reused after that, so attaching to a different activity
     * trips the check in onAttach(Activity).
     */
    private ContextWrapper contextWrapper;
    /**
     * Declared volatile so that the double-checked creation in fragmentComponentManager publishes
     * a fully built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so that repeated onAttach calls inject only once.
     */
    private boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // Passes on the first attach, or when the wrapper's activity is the one now attaching;
        // otherwise it throws IllegalStateException with this message.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Uses super.getContext, because this class's own getContext override calls back into
            // this method.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager fragmentComponentManager() {
        // Double-checked locking: the unlocked read covers the common case, and the second read
        // under the lock stops two threads from both creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a reentrant call during injection does not
            // inject a second time.
            this.injected = true;
            ((PasswordResetFragment_PasswordResetEntryPoint_GeneratedInjector) generatedComponent()).inject((PasswordResetFragment.PasswordResetEntryPoint) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // While detached, super returns null, and this returns null too unless the fix is
        // disabled. In that case the existing wrapper is returned even after detach.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models such as PasswordResetViewModel are
        // built with their injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapped context, so views inflated here can reach this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}

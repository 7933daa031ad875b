/*
 * Base fragment for WallPagerImmersiveFragment.EntryPoint that injects fields through Hilt on
 * attach and exposes a Hilt-aware context. onAttach builds a context wrapper from the host context
 * and then injects once. getContext and the layout inflater hand out that wrapper, so views
 * created here reach the fragment's component. A FragmentComponentManager, built lazily under a
 * lock, supplies the component used for injection.
 */
package uk.co.valroro.feature.post.ui.immersive;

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

public abstract class Hilt_WallPagerImmersiveFragment_EntryPoint extends WallPagerImmersiveFragment implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManager;

    /**
     * Built on the first attach and reused; getContext returns it in place of the raw host
     * context.
     */
    private ContextWrapper contextWrapper;

    private final Object componentManagerLock = new Object();

    /**
     * Read from the host context when the wrapper is built. While it is false, getContext reports
     * null whenever the fragment has no host context.
     */
    private boolean disableGetContextFix;

    private boolean injected = false;

    private void initContextWrapper() {
        // Only the first call builds the wrapper. Later attaches keep it, and the Activity
        // overload checks new attaches against it.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on a volatile field, so at most one manager is created per
        // fragment.
        if (this.componentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager componentManager() {
        return this.getComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((WallPagerImmersiveFragment_EntryPoint_GeneratedInjector)this.generatedComponent()).inject((WallPagerImmersiveFragment.EntryPoint)this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context this returns null unless the flag is set. The flag can only be true
        // after the wrapper exists, so in that case the earlier wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a wrapper so that inflated views get a context linked to this
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        // The wrapper is built before inject, so fields are ready by the time onAttach returns to
        // the subclass.
        this.inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if an earlier attach built the wrapper for a different activity; a first attach,
        // or one to the same activity, passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

}

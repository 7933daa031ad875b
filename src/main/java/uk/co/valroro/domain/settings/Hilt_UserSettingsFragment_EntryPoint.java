/*
 * Makes UserSettingsFragment_EntryPoint injectable. Attaching, through Z0 for an Activity or a1
 * for a Context, builds a wrapped context and then calls inject(). inject() casts the lazily
 * created FragmentComponentManager's r() result to the generated injector interface and passes
 * this fragment in. W() returns the wrapped context, and m1 clones the inflater against a context
 * derived from it, so lookups made through either one reach the component manager.
 */
package uk.co.valroro.domain.settings;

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

public abstract class Hilt_UserSettingsFragment_EntryPoint extends UserSettingsFragment
        implements GeneratedComponentManagerHolder {
    /**
     * Built once by initializeContext and kept for the fragment's lifetime; the check in Z0
     * compares later attaches against it.
     */
    public ContextWrapper componentContext;

    public boolean fragmentGetContextFixed;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    private void initializeContext() {
        if (componentContext == null) {
            // Only the first call builds the wrapper and records the fix flag. Repeated attaches
            // reuse it, so both fields stay as they were first set.
            componentContext = FragmentComponentManager.b(super.W(), this);
            fragmentGetContextFixed = FragmentGetContextFix.a(super.W());
        }
    }

    @Override
    public Context W() {
        // Example: after attach, both super.W() and componentContext are non-null and the wrapper
        // is returned; if the superclass context later turns null with the flag false, null is
        // returned instead of the stale wrapper.
        if (super.W() == null && !fragmentGetContextFixed) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public void Z0(Activity activity) {
        super.Z0(activity);
        ContextWrapper wrapper = componentContext;
        // A first attach always passes because no wrapper exists yet. A later attach passes only
        // when FragmentComponentManager.d on the kept wrapper yields the same activity.
        Preconditions.c(
                wrapper == null || FragmentComponentManager.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public void a1(Context context) {
        super.a1(context);
        initializeContext();
        // The Context overload follows the same order as Z0, context first and then injection, so
        // the component is reachable before inject() casts it.
        inject();
    }

    @Override
    public LayoutInflater m1(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.m1(savedInstanceState);
        // The fragment's views inflate with the context returned by FragmentComponentManager.c
        // instead of the one in the superclass inflater.
        return localInflater.cloneInContext(FragmentComponentManager.c(localInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The field is volatile, so the unlocked first check sees a manager that another thread
        // has fully built, and the lock serializes creation.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object r() {
        return getComponentManager().r();
    }

    public void inject() {
        if (!injected) {
            // Marking before the injector call makes any repeat call a no-op, even when inject()
            // is reached from both attach overrides.
            injected = true;
            ((UserSettingsFragment_EntryPoint_GeneratedInjector) r()).inject(UnsafeCasts.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory w() {
        return DefaultViewModelFactories.b(this, super.w());
    }
}

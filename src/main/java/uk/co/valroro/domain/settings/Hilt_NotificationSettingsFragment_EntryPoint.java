/*
 * Makes NotificationSettingsFragment_EntryPoint injectable by wrapping its context and running
 * injection once. Both attach overrides, Z0 with an Activity and a1 with a Context, build the
 * wrapped context through initializeContext and then call inject(). inject() casts the
 * FragmentComponentManager's r() result to the generated injector interface. W() and m1 hand out
 * the wrapped context, and the component manager is created lazily under a lock.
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

public abstract class Hilt_NotificationSettingsFragment_EntryPoint extends NotificationSettingsFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;

    public boolean fragmentGetContextFixed;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    private void initializeContext() {
        // Builds the wrapper and reads the fix flag only on the first call; later calls keep that
        // first wrapper even if super.W() changes.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.b(super.W(), this);
            fragmentGetContextFixed = FragmentGetContextFix.a(super.W());
        }
    }

    @Override
    public Context W() {
        // Returns null only while the superclass has no context and the fix flag is false. The
        // flag is set only together with the wrapper, so a true flag means there is a wrapper to
        // return.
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
        // Passes when no wrapper exists yet, or when FragmentComponentManager.d on it yields this
        // same activity. An attach to a different activity hands false, with the message, to
        // Preconditions.c.
        Preconditions.c(wrapper == null || FragmentComponentManager.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        // Both attach paths may run, and the injected flag keeps the second from injecting again.
        inject();
    }

    @Override
    public void a1(Context context) {
        super.a1(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater m1(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.m1(savedInstanceState);

        // cloneInContext returns a copy of the inflater bound to the context from
        // FragmentComponentManager.c, so this fragment inflates views with that context.
        return localInflater.cloneInContext(FragmentComponentManager.c(localInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The second check inside the lock stops two threads that both saw null from each building
        // a manager.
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
            // The flag is set before the injector runs, so attaching through both Z0 and a1 still
            // injects just once.
            injected = true;
            ((NotificationSettingsFragment_EntryPoint_GeneratedInjector) r()).inject(UnsafeCasts.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory w() {
        // Fragments route the superclass factory through DefaultViewModelFactories.b; the activity
        // uses .a.
        return DefaultViewModelFactories.b(this, super.w());
    }
}

/*
 * Makes RegisterUserActivity_EntryPoint injectable by building its ActivityComponentManager lazily
 * and running injection exactly once. Construction hands a listener to U whose callback calls
 * inject(). inject() casts the manager's r() result to the generated injector interface and passes
 * this instance in. After super.onCreate, and only when the application is a
 * GeneratedComponentManager, the manager's SavedStateHandleHolder is stored, and onDestroy checks
 * that field again.
 */
package uk.co.valroro.domain.register;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RegisterUserActivity_EntryPoint extends RegisterUserActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the null check in getComponentManager, made outside the lock, sees a manager
     * that another thread has fully built.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * The constructor registers the injection callback, so every instance is wired up before any
     * context is available.
     */
    public Hilt_RegisterUserActivity_EntryPoint() {
        registerContextListener();
    }

    private void registerContextListener() {
        U(new OnContextAvailableListener() {
            @Override
            public void a(Context context) {
                Hilt_RegisterUserActivity_EntryPoint.this.inject();
            }
        });
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating a manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object r() {
        return getComponentManager().r();
    }

    public void inject() {
        if (!injected) {
            // Set before injecting so any later call, from the context callback or elsewhere,
            // returns at once, and injection runs at most once per instance.
            injected = true;
            ((RegisterUserActivity_EntryPoint_GeneratedInjector) r()).inject(UnsafeCasts.a(this));
        }
    }

    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Leaves savedStateHandleHolder null when the application is not a GeneratedComponentManager;
     * onDestroy relies on that through its null check.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // The holder is handed the value of x() only when its c() reports true.
            if (savedStateHandleHolder.c()) {
                savedStateHandleHolder.d(x());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory w() {
        return DefaultViewModelFactories.a(this, super.w());
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Null here means injectIfNeeded skipped the holder, or onCreate never ran.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.isInvalid();
        }
    }
}

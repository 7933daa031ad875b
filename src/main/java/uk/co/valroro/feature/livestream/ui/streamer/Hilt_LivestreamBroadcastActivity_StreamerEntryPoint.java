/*
 * Adds Hilt injection to LivestreamBroadcastActivity.StreamerEntryPoint. The constructor registers
 * a context listener. Once the activity has a context, inject fetches the activity component
 * through a lazily built ActivityComponentManager and fills the entry point's fields. In onCreate
 * the component's SavedStateHandleHolder may receive the default creation extras, and onDestroy
 * clears it. View models are created through Hilt's activity factory, which wraps the default one.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_LivestreamBroadcastActivity_StreamerEntryPoint extends LivestreamBroadcastActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked creation in componentManager publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Set before injecting, so repeated context-available callbacks inject at most once.
     */
    private boolean injected = false;

    public Hilt_LivestreamBroadcastActivity_StreamerEntryPoint() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_LivestreamBroadcastActivity_StreamerEntryPoint.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // The first check skips the lock once the manager exists. The second check, made inside
        // the lock, stops two threads that both saw null from building two managers.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((LivestreamBroadcastActivity_StreamerEntryPoint_GeneratedInjector) generatedComponent()).inject((LivestreamBroadcastActivity.StreamerEntryPoint) this);
        }
    }

    private void injectSavedStateHandle() {
        // Skipped when the Application is not a component manager. savedStateHandleHolder then
        // stays null, which onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder is invalid, so a holder that is already valid
            // keeps its existing extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-bound view models come from the component, and the superclass factory serves as the
        // fallback for the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, where the context-available listeners have already fired, so
        // injection has happened by this point.
        injectSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The holder is cleared on destroy so it does not keep the extras past this activity.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}

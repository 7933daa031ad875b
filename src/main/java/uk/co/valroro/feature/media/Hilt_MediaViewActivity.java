/*
 * Base activity that supplies MediaViewActivity's dependencies through Hilt. Both constructors
 * register a context-available listener that injects the activity once a context exists. The
 * activity component manager is built lazily under a lock. After super.onCreate, the activity
 * takes the SavedStateHandleHolder from that manager, and onDestroy clears it.
 */
package uk.co.valroro.feature.media;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MediaViewActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps injection to a single run even if the listener fires again.
     */
    private boolean injected = false;
    /**
     * Null until onCreate, and still null if the application does not implement
     * GeneratedComponentManager. onDestroy checks for that case.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MediaViewActivity() {
        registerContextListener();
    }

    public Hilt_MediaViewActivity(int i) {
        super(i);
        registerContextListener();
    }

    private void registerContextListener() {
        // Registered in every constructor, so no constructor path skips injection.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MediaViewActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandle() {
        // The holder is fetched only when the application hosts a component manager.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Creation extras are set only when the holder reports itself invalid.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Double-checked locking on the volatile field means at most one manager is
                    // created even with concurrent first calls.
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
            // The flag is set before injecting, so a failed injection is not attempted again.
            this.injected = true;
            ((MediaViewActivity_GeneratedInjector) generatedComponent()).injectActivity((MediaViewActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, by which point the context-available listener has already
        // injected the activity.
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            // Skipped when initSavedStateHandle never set a holder.
            savedStateHandleHolder.clear();
        }
    }
}

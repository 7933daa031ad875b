/*
 * Base for SelectGroupActivity (injectActivity casts this to it) that performs its dependency
 * injection. Each constructor passes B a context-available listener. When that listener fires,
 * injectActivity lazily fetches the activity component through getComponentManager and has it
 * populate the subclass via SelectGroupActivity_GeneratedInjector. onCreate then sets up a
 * SavedStateHandleHolder when the application is a GeneratedComponentManager, and onDestroy clears
 * that holder's field a. The component manager is created once under double-checked locking, and
 * the injected flag limits injection to one run per instance.
 */
package uk.co.valroro.feature.group.ui;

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

public abstract class Hilt_SelectGroupActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Set before injection starts, so a repeated context-available callback returns early.
     */
    private boolean injected;
    /**
     * volatile so the unlocked null check in getComponentManager sees a fully built manager
     * created by another thread.
     */
    private volatile ActivityComponentManager componentManager = null;
    private final Object lock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_SelectGroupActivity() {
        injected = false;
        // Both constructors register the listener, so either construction path leads to injection.
        registerOnContextAvailableListener();
    }

    public Hilt_SelectGroupActivity(int layoutId) {
        super(layoutId);
        injected = false;
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SelectGroupActivity.this.injectActivity();
            }
        });
    }

    private void initSavedStateHandle() {
        // Skipped when the application is not a GeneratedComponentManager. savedStateHandleHolder
        // then stays null, which onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Only when holder.isInvalid() returns true does the holder's field a receive the default
            // view-model creation extras; otherwise it is left as it was.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The first check avoids taking lock once the manager exists. The second check stops two
        // threads that both saw null from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * Public and non-final, so it is the single point where a different manager could be supplied.
     * getComponentManager calls it at most once per activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (this.injected) {
            return;
        }
        // The flag is set before the injector runs, so if injection throws, a later call will not
        // retry it.
        this.injected = true;
        ((SelectGroupActivity_GeneratedInjector) generatedComponent()).injectSelectGroupActivity((SelectGroupActivity) this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this activity and the superclass factory to DefaultViewModelFactories, so view
        // models for this activity come through that factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Runs after super.onCreate, so the saved-state holder is prepared only once the
        // framework's own creation has finished.
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read into a local and, when present, its field a is set to null after super.onDestroy.
        // The holder therefore no longer keeps the extras assigned in initSavedStateHandle.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}

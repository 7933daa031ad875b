/*
 * Base for the startup activity that performs Hilt member injection and view model setup. Both
 * constructors register a listener that injects once the context is available, using a component
 * manager created lazily under a lock. onCreate binds the saved-state holder after super.onCreate,
 * and onDestroy clears it, so view models created in between see the activity's extras.
 */
package uk.co.valroro.feature.account.ui.startup;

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

public abstract class Hilt_StartupActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Assigned in each constructor before registerInjectListener runs, so the lock object exists
     * by the time any listener can call componentManager.
     */
    private final Object componentManagerLock;
    private volatile ActivityComponentManager componentManager;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_StartupActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        registerInjectListener();
    }

    /**
     * Passes a layout resource id to AppCompatActivity, which sets it as the content view during
     * onCreate. In all other respects it matches the no-argument constructor.
     */
    public Hilt_StartupActivity(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
        registerInjectListener();
    }

    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                Hilt_StartupActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandle() {
        // Without a Hilt application no holder is bound, so savedStateHandleHolder stays null and
        // onDestroy does nothing with it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second check inside the lock keeps two threads from creating separate
                // managers. The volatile field makes the published value visible to the unlocked
                // first check.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Returns the same lazily created manager as componentManager, typed as the general interface.
     */
    public GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // Marked before injecting so that a repeated context-available callback cannot inject
            // the fields a second time.
            this.injected = true;
            ((StartupActivity_GeneratedInjector) generatedComponent()).injectStartupActivity((StartupActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to the superclass factory for view models that Hilt does not create.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}

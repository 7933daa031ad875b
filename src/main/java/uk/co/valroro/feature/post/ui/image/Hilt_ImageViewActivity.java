/*
 * Base activity that wires ImageViewActivity into Hilt. It injects fields once the activity has a
 * context, lazily builds one ActivityComponentManager per instance, and supplies a ViewModel
 * factory that Hilt can use. The component manager is created under a lock and reused by injection
 * and by the saved-state holder lookup. onCreate binds that holder to the activity's default
 * creation extras, and onDestroy clears it.
 */
package uk.co.valroro.feature.post.ui.image;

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

public abstract class Hilt_ImageViewActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully published manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock;

    /**
     * Guards inject so that field injection runs at most once, even if the context listener fires
     * again.
     */
    private boolean injected;

    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ImageViewActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registered in the constructor so injection runs as soon as the context becomes available
        // during creation.
        this.addContextListener();
    }

    public Hilt_ImageViewActivity(int n) {
        super(n);
        this.componentManagerLock = new Object();
        this.injected = false;
        this.addContextListener();
    }

    // Injects once a context becomes available.
    private void addContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ImageViewActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandle() {
        // Skipped when the Application is not a Hilt component holder. Otherwise the holder is
        // stored for onDestroy, and extras are set only if the holder reports itself invalid.
        if (this.getApplication() instanceof GeneratedComponentManager && (this.savedStateHandleHolder = this.getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Uses double-checked locking. The first check avoids taking the lock on later calls, and
        // the second stops two threads that both passed the first check from each creating a
        // manager.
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

    /**
     * Overridable factory hook; getComponentManager calls it at most once per instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // The flag is set before the inject call, so a repeated call made during injection does
        // not inject twice.
        if (!this.injected) {
            this.injected = true;
            ((ImageViewActivity_GeneratedInjector)this.generatedComponent()).inject((ImageViewActivity)this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform default factory so that Hilt-known ViewModels come from Hilt, with
        // the default kept as fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the holder is read once the activity is created and
        // injected.
        this.initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder because the Application was not a Hilt component
        // holder.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

}

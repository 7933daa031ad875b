/*
 * Base activity that connects GiphyActivity to Hilt. Both constructors register a listener whose
 * context callback calls inject(). inject() casts the result of generatedComponent() to
 * GiphyActivity_GeneratedInjector, and generatedComponent() reads it from the component manager that
 * componentManager creates on first use. getDefaultViewModelProviderFactory wraps the default
 * factory so Hilt view models can be built. onCreate and onDestroy set up and clear the
 * saved-state holder.
 */
package uk.co.valroro.feature.gif.ui;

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

abstract class Hilt_GiphyActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a manager published inside the lock is seen fully built by threads that read it
     * without taking the lock.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * A private lock object, so outside code that synchronizes on the activity cannot block
     * manager creation.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject run its entry point at most once per activity instance, however often the
     * context callback or a subclass calls it.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager generatedComponentManager() {
        // Returns the same lazily created manager, typed as the general interface.
        return componentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // Set before injecting, so a re-entrant call during injection returns at once; if
            // injection throws, the flag stays true and no retry happens.
            this.injected = true;
            ((GiphyActivity_GeneratedInjector) generatedComponent()).inject((GiphyActivity) this);
        }
    }

    public Hilt_GiphyActivity() {
        registerInjectionListener();
    }

    public Hilt_GiphyActivity(int i) {
        // AppCompatActivity uses this layout id as the content view; injection is wired exactly as
        // in the no-argument constructor.
        super(i);
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_GiphyActivity.this.inject();
            }
        });
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the framework default, so view models in the Hilt map come from the
        // component and others fall back to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandle();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            // Clears the holder so it no longer holds creation extras taken from this
            // destroyed activity.
            savedStateHandleHolder.clear();
        }
    }

    private void initSavedStateHandle() {
        // When the Application is not a GeneratedComponentManager this is skipped and
        // savedStateHandleHolder stays null, which the null check in onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder b = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = b;
            // Creation extras are stored only when the holder is invalid; otherwise the
            // holder is kept without them.
            if (b.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
}

/*
 * Base activity that connects GiphyDetailActivity to Hilt. Each constructor registers a listener
 * that calls inject() once the context is available. inject() obtains the component through generatedComponent(),
 * which delegates to a lazily built ActivityComponentManager, and casts it to
 * GiphyDetailActivity_GeneratedInjector. View models are created through a Hilt-wrapped default
 * factory. onCreate attaches the saved-state holder and onDestroy clears it.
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

abstract class Hilt_GiphyDetailActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the manager assigned under the lock is seen fully constructed by the
     * unlocked first read in componentManager.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * A dedicated lock means code synchronizing on the activity itself never competes with manager
     * creation.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Ensures the entry point's inject runs no more than once for this activity, even if inject()
     * is invoked repeatedly.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The repeated null test under the lock keeps two racing threads from each
                // creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager generatedComponentManager() {
        // Exposes the same manager through the general GeneratedComponentManager type.
        return componentManager();
    }

    public ActivityComponentManager createComponentManager() {
        // Called only from componentManager inside the lock; overriding it changes which
        // manager the activity uses.
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is raised before injection, so a nested call returns immediately and a
            // failed injection is never retried.
            this.injected = true;
            ((GiphyDetailActivity_GeneratedInjector) generatedComponent()).inject((GiphyDetailActivity) this);
        }
    }

    public Hilt_GiphyDetailActivity() {
        registerInjectionListener();
    }

    public Hilt_GiphyDetailActivity(int i) {
        // Passes the content layout id to AppCompatActivity while still registering the injection
        // listener.
        super(i);
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_GiphyDetailActivity.this.inject();
            }
        });
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Creates the component manager on first call; its result is what inject casts to the
        // injector interface.
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models registered in Hilt's map are built by the component; any other class falls
        // back to the wrapped default factory.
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
            // Clearing the holder drops the creation extras stored from this
            // activity once it is destroyed.
            savedStateHandleHolder.clear();
        }
    }

    private void initSavedStateHandle() {
        // If the Application is not a GeneratedComponentManager, no holder is taken and the field
        // stays null; onDestroy checks for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder b = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = b;
            // The default creation extras are copied in only when the holder is invalid.
            if (b.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
}

/*
 * Base activity that wires Hilt injection into the SAML web-view auth flow activity. A listener
 * registered in the constructor injects the entry point once the activity's context becomes
 * available. The component manager it uses is created lazily and shared by every later lookup.
 * onCreate then binds the saved-state holder used by view models, and onDestroy clears it, so
 * these two lifecycle calls bracket the holder's use.
 */
package uk.co.valroro.feature.account.ui.saml;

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

public abstract class Hilt_SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint extends SamlWebViewAuthFlowActivity implements GeneratedComponentManagerHolder {

    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully published manager
     * set by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Guards inject so that a repeated context-available callback does not inject a second time.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint() {
        registerInjectListener();
    }

    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                Hilt_SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint.this.inject();
            }
        });
    }

    private void initSavedStateHandle() {
        // Only a Hilt application has a component manager that can supply the holder. Otherwise
        // the field stays null and onDestroy skips clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder has no creation extras yet, so it is given the activity's defaults
            // before any view model needs a SavedStateHandle.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the second null check inside the lock stops two threads from
        // each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting. The cast that follows only succeeds when the
            // concrete subclass implements the entry point type.
            this.injected = true;
            ((SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint((SamlWebViewAuthFlowActivity.SamlWebViewAuthFlowEntryPoint) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that Hilt view models are built from the component, with
        // the original factory kept as the delegate.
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

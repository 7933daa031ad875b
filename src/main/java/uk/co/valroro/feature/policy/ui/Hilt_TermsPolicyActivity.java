/*
 * Gives TermsPolicyActivity Hilt injection on top of BaseActivity. The constructor registers a
 * listener through U whose callback calls inject(). inject() pulls the generated component from a
 * lazily created ActivityComponentManager and injects at most once. onCreate then obtains a
 * SavedStateHandleHolder from the manager, but only when the application is a
 * GeneratedComponentManager, and onDestroy clears it if present. View models are created through
 * Hilt's activity factory, which wraps the superclass factory.
 */
package uk.co.valroro.feature.policy.ui;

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

import uk.co.valroro.activity.BaseActivity;

public abstract class Hilt_TermsPolicyActivity extends BaseActivity implements GeneratedComponentManagerHolder {
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Stays null unless the application implements GeneratedComponentManager, which is why
    * onDestroy checks it before clearing.
    */
   public SavedStateHandleHolder savedStateHandleHolder;
   public boolean injected = false;

   public Hilt_TermsPolicyActivity() {
      this.registerOnContextAvailableListener();
   }

   private void initSavedStateHandleHolder() {
      // Skipped when the application is not a GeneratedComponentManager, leaving the holder null.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
         // Only an invalid holder is passed the result of x() through d; a valid holder is left
         // unchanged.
         if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.d(this.x());
         }

      }
   }

   private void registerOnContextAvailableListener() {
      // Injection runs as soon as the activity has a context
      this.U(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_TermsPolicyActivity.this.inject();
         }
      });
   }

   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         // Double-checked creation of the component manager
         synchronized(lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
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
         // The flag is set before injecting, so a repeated context callback does nothing.
         this.injected = true;
         TermsPolicyActivity_GeneratedInjector injector = (TermsPolicyActivity_GeneratedInjector)this.generatedComponent();
         injector.injectTermsPolicyActivity((TermsPolicyActivity)UnsafeCasts.cast(this));
      }

   }

   @Override
   public void onCreate(Bundle bundle) {
      // super.onCreate runs first, so the holder is set up only after base-class creation has
      // finished.
      super.onCreate(bundle);
      this.initSavedStateHandleHolder();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }

   }

   @Override
   public final Object generatedComponent() {
      // Goes through componentManager, so the first injection also creates the manager.
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory w() {
      return DefaultViewModelFactories.getActivityFactory(this, super.w());
   }
}

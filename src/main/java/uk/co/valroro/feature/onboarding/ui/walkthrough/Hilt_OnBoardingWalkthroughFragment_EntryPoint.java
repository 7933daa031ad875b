/*
 * Adds Hilt injection to the entry-point subclass of OnBoardingWalkthroughFragment. A
 * FragmentComponentManager is created lazily under a lock and supplies the generated component.
 * inject() casts that component to the generated injector and injects this fragment at most once,
 * guarded by the injected flag. Both attach-style overrides first build componentContext and then
 * inject, so the wrapper always exists before injection. Z0 receives an Activity and a1 receives a
 * Context. W hands out that wrapper, m1 inflates through a wrapper tied to this fragment, and w
 * routes view-model creation through Hilt's fragment factory.
 */
package uk.co.valroro.feature.onboarding.ui.walkthrough;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OnBoardingWalkthroughFragment_EntryPoint extends OnBoardingWalkthroughFragment implements GeneratedComponentManagerHolder {
   /**
    * Null until initializeComponentContext first runs; after that it is never replaced, so every
    * later call sees the first wrapper.
    */
   public ContextWrapper componentContext;
   /**
    * Read from the base context at the moment componentContext is built; while it is false, W
    * returns null whenever the base context is null.
    */
   public boolean disableGetContextFix;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Set before the injector call, so a second attach or context callback never injects again.
    */
   public boolean injected = false;

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         // Guarded by the null check, so repeated attaches keep the first wrapper; Z0 relies on
         // this to compare the earlier activity with the new one.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.W(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.W());
      }

   }

   public final FragmentComponentManager componentManager() {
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

   /**
    * Overridable hook; componentManager calls it at most once per instance because of the locked
    * double check.
    */
   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         // The component is cast to the generated injector interface, which declares the single
         // inject method for the entry point.
         OnBoardingWalkthroughFragment_EntryPoint_GeneratedInjector injector = (OnBoardingWalkthroughFragment_EntryPoint_GeneratedInjector)this.generatedComponent();
         injector.inject((OnBoardingWalkthroughFragment.EntryPoint)UnsafeCasts.cast(this));
      }

   }

   /**
    * Example: with a base context present, the wrapper is built if needed and returned in place of
    * the base context; with the base context null and the flag false, null is returned.
    */
   @Override
   public Context W() {
      // Stay detached-looking unless the get-context fix is disabled
      if (super.W() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public void Z0(Activity activity) {
      super.Z0(activity);
      ContextWrapper context = this.componentContext;
      boolean sameActivity;
      // A first attach has no wrapper yet and always passes; a later attach passes only if the
      // wrapper's activity is the one now supplied.
      if (context != null && FragmentComponentManager.findActivity(context) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Preconditions.checkState throws IllegalStateException with this message when a retained
      // fragment is attached again to a different activity.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public void a1(Context context) {
      super.a1(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater m1(Bundle bundle) {
      LayoutInflater inflater = super.m1(bundle);
      // The clone keeps the inflater's settings but swaps in a context wrapper built around it and
      // this fragment.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // Goes through componentManager, so the first call here also triggers creation of the
      // manager.
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory w() {
      // Hilt's fragment factory is given the superclass factory as its delegate.
      return DefaultViewModelFactories.getFragmentFactory(this, super.w());
   }
}

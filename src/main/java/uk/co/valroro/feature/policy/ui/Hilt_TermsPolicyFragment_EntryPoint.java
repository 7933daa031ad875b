/*
 * Adds Hilt injection to the entry-point subclass of TermsPolicyFragment. The component comes from
 * a FragmentComponentManager that is created lazily under a lock. inject() casts it to the
 * generated injector and runs only while the injected flag is false. Z0 with an Activity and a1
 * with a Context each build componentContext before injecting, so injection never runs without the
 * wrapper. W returns that wrapper, m1 clones the inflater with a wrapper bound to this fragment,
 * and w hands view-model creation to Hilt's fragment factory.
 */
package uk.co.valroro.feature.policy.ui;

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

public abstract class Hilt_TermsPolicyFragment_EntryPoint extends TermsPolicyFragment implements GeneratedComponentManagerHolder {
   /**
    * Built once by initializeComponentContext and never replaced; Z0 uses it to find the activity
    * of an earlier attach.
    */
   public ContextWrapper componentContext;
   /**
    * Captured together with componentContext from the base context; while false, W answers null
    * for a null base context.
    */
   public boolean disableGetContextFix;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Flipped before the injector call, so later attaches skip injection.
    */
   public boolean injected = false;

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         // The null check makes this run only on the first call, so the first base context decides
         // the wrapper.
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
    * Overridable hook; componentManager calls it at most once per instance.
    */
   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         // Casts the generated component to this fragment's generated injector interface.
         TermsPolicyFragment_EntryPoint_GeneratedInjector injector = (TermsPolicyFragment_EntryPoint_GeneratedInjector)this.generatedComponent();
         injector.inject((TermsPolicyFragment.EntryPoint)UnsafeCasts.cast(this));
      }

   }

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
      // With no wrapper yet the check passes; otherwise the wrapper's activity must be the same
      // object as the one passed in.
      if (context != null && FragmentComponentManager.findActivity(context) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Throws IllegalStateException when a retained fragment is attached again to a different
      // activity.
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
      // The inflater is cloned with a wrapper around it bound to this fragment; its other settings
      // carry over.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory w() {
      // The superclass factory is passed to Hilt's fragment factory as its delegate.
      return DefaultViewModelFactories.getFragmentFactory(this, super.w());
   }
}

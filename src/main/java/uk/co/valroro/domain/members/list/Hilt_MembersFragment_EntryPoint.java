/*
 * Adds Hilt injection to MembersFragment. On attach, initializeComponentContext wraps the base
 * context once, and inject then passes this object through
 * MembersFragment_EntryPoint_GeneratedInjector, taken from a lazily built
 * FragmentComponentManager. After that, getContext, the layout inflater and the default view model
 * factory return the wrapped or Hilt-aware versions. componentContext and injected are set once
 * and never cleared here.
 */
package uk.co.valroro.domain.members.list;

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

public abstract class Hilt_MembersFragment_EntryPoint extends MembersFragment implements GeneratedComponentManagerHolder {
   public ContextWrapper componentContext;
   public boolean getContextFixDisabled;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   
   @Override
   public Context getContext() {
      // A detached fragment has a null base context, so this reports null. The exception is when
      // the flag read at the first wrap is true; then it keeps returning the wrapper built
      // earlier.
      if (super.getContext() == null && !getContextFixDisabled) {
         return null;
      }
      initializeComponentContext();
      return componentContext;
   }
   
   private void initializeComponentContext() {
      // The wrapper is built only once, so every later attach reuses it. The flag is read from the
      // same base context at that moment, and it stays false until this first runs.
      if (componentContext == null) {
         componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
   
   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      // The condition passed to Preconditions.c holds only when no wrapper exists yet or the
      // wrapper belongs to this activity. For example, after a first attach to activity A and a
      // later one to B, findActivity returns A and the condition is false.
      Preconditions.c(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initializeComponentContext();
      inject();
   }
   
   @Override
   public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
   }
   
   public final FragmentComponentManager getComponentManager() {
      // Double-checked locking: the volatile read skips the lock once the field is set. The second
      // check under componentLock stops two threads that both saw null from each creating a
      // manager.
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = createComponentManager();
            }
         }
      }
      return componentManager;
   }
   
   /**
    * Creates a new component manager to be stored in this fragment.
    */
   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }
   
   /**
    * Injects this fragment through the component's generated injector, only once.
    */
   public void inject() {
      if (!injected) {
         // The flag is set before the inject call. A second attach callback therefore does
         // nothing, and an injection that throws is not retried.
         injected = true;
         ((MembersFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject((MembersFragment.EntryPoint) UnsafeCasts.unsafeCast(this));
      }
   }
   
   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      initializeComponentContext();
      inject();
   }
   
   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
   
   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}

/*
 * Turns a plain Fragment into a Hilt-injected one. On attach it wraps the host context once. It
 * then injects itself through AddCommentsFragmentV2_GeneratedInjector, obtained from a
 * FragmentComponentManager built on first use. Afterwards getContext, the layout inflater and the
 * default view model factory hand out the wrapped or Hilt-aware forms, and the injected flag
 * limits injection to one pass.
 */
package uk.co.valroro.domain.post;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddCommentsFragmentV2 extends Fragment implements GeneratedComponentManagerHolder {
   public ContextWrapper componentContext;
   public boolean getContextFixDisabled;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   
   @Override
   public Context getContext() {
      // With a null base context the fragment is detached and null is returned. That changes only
      // if the flag recorded at the first wrap is true; then the cached wrapper keeps being
      // returned.
      if (super.getContext() == null && !getContextFixDisabled) {
         return null;
      }
      initializeComponentContext();
      return componentContext;
   }
   
   private void initializeComponentContext() {
      if (componentContext == null) {
         componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
   
   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      // Throws IllegalStateException if a wrapper already exists for a different activity. For
      // example, a fragment kept across activity recreation would otherwise still have its wrapper
      // pointing at the old activity.
      Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initializeComponentContext();
      inject();
   }
   
   @Override
   public final Object generatedComponent() {
      return componentManager().generatedComponent();
   }
   
   public final FragmentComponentManager componentManager() {
      if (componentManager == null) {
         synchronized (componentLock) {
            // The second null check under componentLock keeps two racing threads from creating two
            // managers. The volatile field makes the finished manager visible to other threads.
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
         // Marked before the inject call, so repeat calls from either onAttach overload do
         // nothing.
         injected = true;
         ((AddCommentsFragmentV2_GeneratedInjector) generatedComponent()).inject((AddCommentsFragmentV2) UnsafeCasts.unsafeCast(this));
      }
   }
   
   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Both attach overloads run the same two steps. Whichever comes first does the work; the
      // other finds the wrapper and the flag already set.
      initializeComponentContext();
      inject();
   }
   
   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Each call clones the inflater around a new wrapper tied to this fragment, so views
      // inflated through it see that wrapper as their context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
   
   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory creates the view models Hilt knows about and falls back to the
      // default factory for the rest.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}

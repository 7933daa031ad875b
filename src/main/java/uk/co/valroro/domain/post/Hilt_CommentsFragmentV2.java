/*
 * Gives CommentsFragmentV2 its Hilt wiring. The constructor passes a layout id through to
 * Fragment. On the first attach the host context is wrapped and kept. The fragment then injects
 * itself once through CommentsFragmentV2_GeneratedInjector, taken from a FragmentComponentManager
 * created under a lock on first use. getContext, the inflater and the view model factory expose
 * the wrapped or Hilt-aware forms from then on.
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

public abstract class Hilt_CommentsFragmentV2 extends Fragment implements GeneratedComponentManagerHolder {
   public ContextWrapper componentContext;
   public boolean getContextFixDisabled;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   
   /**
    * Fragment's default onCreateView inflates the layout with this id.
    */
   public Hilt_CommentsFragmentV2(int contentLayoutId) {
      super(contentLayoutId);
   }
   
   @Override
   public Context getContext() {
      // Null base context means detached, so null is returned. If the flag read when the wrapper
      // was built is true, the old wrapper is returned instead.
      if (super.getContext() == null && !getContextFixDisabled) {
         return null;
      }
      initializeComponentContext();
      return componentContext;
   }
   
   private void initializeComponentContext() {
      // Only the first call builds the wrapper and reads the flag; later calls leave both
      // untouched.
      if (componentContext == null) {
         componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
   
   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      // A wrapper built for one activity must not be reused with another: attached to A then to B,
      // findActivity returns A, so checkState throws IllegalStateException.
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
         // Locking happens only while the field is null. The recheck inside the lock makes sure a
         // single manager is created even when threads race.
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
         // Set first, so a second attach callback or a reentrant call skips injection. An
         // injection that throws is not attempted again.
         injected = true;
         ((CommentsFragmentV2_GeneratedInjector) generatedComponent()).inject((CommentsFragmentV2) UnsafeCasts.unsafeCast(this));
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
      // Each call clones the inflater with a new wrapper tied to this fragment, which becomes the
      // context of any view inflated through it.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
   
   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Delegates view model creation to Hilt's fragment factory, which uses the default factory
      // for view models Hilt does not manage.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}

package uk.co.valroro.feature.policy.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * BindsModule maps TermsPolicyViewModel by its class into Hilt's view-model map. KeyModule puts
 * the class key into Hilt's key set; the value is always true.
 */
@OriginatingElement(topLevelClass = TermsPolicyViewModel.class)
public final class TermsPolicyViewModel_HiltModules {
   @dagger.Module
   @InstallIn(ViewModelComponent.class)
   public abstract static class BindsModule {
      @Binds
      @IntoMap
      @HiltViewModelMap
      @ClassKey(TermsPolicyViewModel.class)
      public abstract ViewModel binds(TermsPolicyViewModel vm);
   }

   @dagger.Module
   @InstallIn(ActivityRetainedComponent.class)
   public static final class KeyModule {
      @Provides
      @IntoMap
      @ClassKey(TermsPolicyViewModel.class)
      @HiltViewModelMap.KeySet
      public static boolean provide() {
         return true;
      }
   }
}

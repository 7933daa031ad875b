package uk.co.valroro.feature.policy.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * BindsModule declares nothing. KeyModule always provides true.
 */
@OriginatingElement(topLevelClass = TermsPolicyViewModel.class)
public final class TermsPolicyViewModel_HiltModules {
   @dagger.Module
   @InstallIn(ViewModelComponent.class)
   public abstract static class BindsModule {
   }

   @dagger.Module
   @InstallIn(ActivityRetainedComponent.class)
   public static final class KeyModule {
      public static boolean provide() {
         return true;
      }
   }
}

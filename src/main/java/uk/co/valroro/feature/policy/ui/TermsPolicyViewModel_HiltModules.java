package uk.co.valroro.feature.policy.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * BindsModule declares nothing. KeyModule always provides true.
 */
@OriginatingElement
public final class TermsPolicyViewModel_HiltModules {
   @dagger.Module
   @InstallIn
   public abstract static class BindsModule {
   }

   @dagger.Module
   @InstallIn
   public static final class KeyModule {
      public static boolean provide() {
         return true;
      }
   }
}

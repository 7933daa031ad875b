/*
 * Dagger factory for the Boolean that KeyModule contributes under the HiltViewModelMap.KeySet
 * qualifier; provide() and get() both delegate to KeyModule.provide, which returns true.
 */
package uk.co.valroro.feature.policy.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TermsPolicyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
   public static boolean provide() {
      return TermsPolicyViewModel_HiltModules.KeyModule.provide();
   }

   @Override
   public Boolean get() {
      return provide();
   }

   /**
    * Holds one shared instance; the factory has no fields, so a single instance can serve every
    * request.
    */
   public static final class InstanceHolder {
      public static final TermsPolicyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TermsPolicyViewModel_HiltModules_KeyModule_ProvideFactory();
   }
}

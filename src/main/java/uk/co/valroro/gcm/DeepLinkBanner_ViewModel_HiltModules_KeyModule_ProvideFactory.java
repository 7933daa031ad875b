/*
 * Factory for DeepLinkBanner.ViewModel's key-module boolean under the HiltViewModelMap.KeySet
 * qualifier; get boxes the value and provide forwards to KeyModule.provide, so each call returns
 * true.
 */
package uk.co.valroro.gcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * Holds one shared instance, which class initialization creates on first access.
     */
    public static final class InstanceHolder {
        public static final DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    @Override // javax.inject.Provider
    public Boolean get() {
        return provide();
    }

    public static boolean provide() {
        return DeepLinkBanner_ViewModel_HiltModules.KeyModule.provide();
    }
}

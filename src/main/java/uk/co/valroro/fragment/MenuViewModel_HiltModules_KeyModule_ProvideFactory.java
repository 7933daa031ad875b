/*
 * Factory for MenuViewModel's key-module boolean under the HiltViewModelMap.KeySet qualifier; get
 * and the static provide both forward to KeyModule.provide, so every call yields true.
 */
package uk.co.valroro.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * The JVM's class initialization creates INSTANCE once, on first access to this holder.
     */
    public static final class InstanceHolder {
        public static final MenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MenuViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    @Override // javax.inject.Provider
    public Boolean get() {
        // Boxes the primitive result so it fits Factory<Boolean>.
        return provide();
    }

    public static boolean provide() {
        return MenuViewModel_HiltModules.KeyModule.provide();
    }
}

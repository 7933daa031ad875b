/*
 * Dagger factory for the Boolean key-set entry declared by GiphyViewModel_HiltModules.KeyModule.
 * create() returns the single instance held in InstanceHolder. get() boxes the result of the
 * static provide(), which forwards to KeyModule.provide(), so the result is always true.
 */
package uk.co.valroro.feature.gif.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class GiphyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    @Override
    public Boolean get() {
        return provide();
    }

    public static GiphyViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static boolean provide() {
        return GiphyViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        private static final GiphyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiphyViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static GiphyViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }
}

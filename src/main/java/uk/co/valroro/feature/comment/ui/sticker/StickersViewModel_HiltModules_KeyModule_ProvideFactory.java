/*
 * Exposes the StickersViewModel key-set entry as a Dagger Factory of Boolean, always producing the
 * true value returned by KeyModule.
 */
package uk.co.valroro.feature.comment.ui.sticker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
public final class StickersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override // javax.inject.Provider
    public Boolean get() {
        // Boolean.valueOf returns the cached Boolean.TRUE here, so no new object is made per call.
        return Boolean.valueOf(provideInstance());
    }

    public static StickersViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static boolean provideInstance() {
        return StickersViewModel_HiltModules.KeyModule.provideLazyKey();
    }

    /**
     * The holder class is initialised on first use, so the single shared factory is created lazily
     * and, by Java class initialisation rules, only once even under concurrent calls to create.
     */
    public static final class InstanceHolder {
        private static final StickersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StickersViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static StickersViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}

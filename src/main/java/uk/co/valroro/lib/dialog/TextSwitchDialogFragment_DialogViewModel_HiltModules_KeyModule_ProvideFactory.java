/*
 * Exposes KeyModule.provide as a Boolean provider for Dagger. The factory holds no state, so one
 * shared instance serves every caller.
 */
package uk.co.valroro.lib.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class TextSwitchDialogFragment_DialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override // javax.inject.Provider
    public Boolean get() {
        // Boxes the primitive true from provideInstance; Boolean.valueOf returns the cached
        // Boolean.TRUE, so no new object is created.
        return Boolean.valueOf(provideInstance());
    }

    public static TextSwitchDialogFragment_DialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static boolean provideInstance() {
        return TextSwitchDialogFragment_DialogViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * INSTANCE is created when InstanceHolder is first loaded, which happens on the first create
     * call. Class initialisation runs this once, even with concurrent callers.
     */
    public static final class InstanceHolder {
        private static final TextSwitchDialogFragment_DialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TextSwitchDialogFragment_DialogViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static TextSwitchDialogFragment_DialogViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}

/*
 * Exposes RegisterViewModel's key-set entry as a Dagger Factory of Boolean by delegating to
 * KeyModule.provide, which always returns true. Having no fields, it is shared as a single
 * instance through InstanceHolder.
 */
package uk.co.valroro.feature.account.ui.register;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RegisterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static RegisterViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Always returns the same object, held in InstanceHolder and created when that class first
        // loads, so the JVM's class initialisation makes it lazy and thread-safe.
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return RegisterViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        private static final RegisterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegisterViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static RegisterViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}

/*
 * Supplies TermsPolicyViewModel's key-set entry as a Dagger Factory of Boolean by delegating to
 * KeyModule.provide, which always returns true. The factory has no fields, so create returns one
 * shared instance held in InstanceHolder instead of making a new one each time.
 */
package uk.co.valroro.feature.account.ui.policy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TermsPolicyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static TermsPolicyViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return TermsPolicyViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        /**
         * Built once, the first time InstanceHolder is loaded. JVM class initialisation makes this
         * lazy and thread-safe without any explicit lock.
         */
        private static final TermsPolicyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TermsPolicyViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static TermsPolicyViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}

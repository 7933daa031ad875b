/*
 * Provider for the key-set flag of GroupFeedViewModel; it always yields true by delegating to
 * KeyModule.provide.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class GroupFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * The nested holder is initialised by the JVM only on first access, so the single INSTANCE is
     * created once, lazily, and create always returns that same object.
     */
    public static final class InstanceHolder {

        private static final GroupFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupFeedViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static GroupFeedViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }

    public static GroupFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static boolean provide() {
        return GroupFeedViewModel_HiltModules.KeyModule.provide();
    }

    @Override // javax.inject.Provider
    public Boolean get() {
        // Boxes the primitive result to meet the Provider<Boolean> contract.
        return Boolean.valueOf(provide());
    }
}

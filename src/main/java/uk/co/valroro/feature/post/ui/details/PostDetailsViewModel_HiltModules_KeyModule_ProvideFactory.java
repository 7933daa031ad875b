/*
 * Exposes KeyModule's key-set entry as a Dagger Factory of Boolean. A single shared instance lives
 * in InstanceHolder and is created when that holder class first loads. provide and get both
 * delegate to provideHiltViewModelKey, which returns true.
 */
package uk.co.valroro.feature.post.ui.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class PostDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * Holder-class idiom: the JVM initialises InstanceHolder on first use, so create builds the
     * single instance lazily and exactly once.
     */
    public static final class InstanceHolder {
        private static final PostDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static PostDetailsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }

    public static PostDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    /**
     * Static form lets callers get the key value without going through the factory instance.
     */
    public static boolean provide() {
        return PostDetailsViewModel_HiltModules.KeyModule.provideHiltViewModelKey();
    }

    @Override // javax.inject.Provider
    public Boolean get() {
        // Boxes the primitive to satisfy Provider of Boolean. Boolean.valueOf returns the cached
        // TRUE object.
        return Boolean.valueOf(provide());
    }
}

/*
 * Dagger factory for the key-set entry of WallPagerImmersiveVM that returns the module's constant.
 * It holds no state, so one shared instance serves every caller.
 */
package uk.co.valroro.feature.post.ui.immersive;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class WallPagerImmersiveVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    public static WallPagerImmersiveVM_HiltModules_KeyModule_ProvideFactory create() {
        // Returns the same shared instance on every call instead of allocating a new one.
        return InstanceHolder.instance();
    }

    public static boolean provide() {
        return WallPagerImmersiveVM_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Always true, since provide returns a constant.
        return WallPagerImmersiveVM_HiltModules_KeyModule_ProvideFactory.provide();
    }

    /**
     * INSTANCE is created when this holder class is first initialized, and the JVM makes that
     * initialization thread-safe without explicit locking.
     */
    public static final class InstanceHolder {
        private static final WallPagerImmersiveVM_HiltModules_KeyModule_ProvideFactory INSTANCE;

        static {
            INSTANCE = new WallPagerImmersiveVM_HiltModules_KeyModule_ProvideFactory();
        }

        private InstanceHolder() {
        }

        public static WallPagerImmersiveVM_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }

}

/*
 * Registers WallPagerImmersiveVM with Hilt's view model lookup through two Dagger modules, both
 * keyed by the view model class.
 */
package uk.co.valroro.feature.post.ui.immersive;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(topLevelClass = WallPagerImmersiveVM.class)
public final class WallPagerImmersiveVM_HiltModules {
    private WallPagerImmersiveVM_HiltModules() {
    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
        private BindsModule() {
        }

        /**
         * Places the view model in the ViewModelComponent map under its class, so Hilt's view
         * model factory can create it when that class is requested.
         */
        @Binds
        @IntoMap
        @ClassKey(WallPagerImmersiveVM.class)
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(WallPagerImmersiveVM wallPagerImmersiveVM);
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Adds the class to the key set in the activity-retained component; the value true only
         * marks that the key is present.
         */
        @Provides
        @IntoMap
        @ClassKey(WallPagerImmersiveVM.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

}

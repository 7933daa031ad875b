/*
 * Registers RegisterViewModel with Hilt's view model support. KeyModule, in the activity-retained
 * component, adds its class to the key set. BindsModule, in the view model component, maps that
 * class key to the instance typed as ViewModel.
 */
package uk.co.valroro.feature.account.ui.register;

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

@OriginatingElement(
        topLevelClass = RegisterViewModel.class
)
public final class RegisterViewModel_HiltModules {
    @InstallIn(ActivityRetainedComponent.class)
    @dagger.Module
    public static final class KeyModule {
        @Provides
        @IntoMap
        @ClassKey(RegisterViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The true value carries no meaning. Only the class key entering the KeySet map
            // matters.
            return true;
        }

        private KeyModule() {
        }
    }

    @InstallIn(ViewModelComponent.class)
    @dagger.Module
    public abstract static class BindsModule {
        @Binds
        @IntoMap
        @HiltViewModelMap
        @ClassKey(RegisterViewModel.class)
        public abstract ViewModel binds(RegisterViewModel vm);

        private BindsModule() {
        }
    }

    private RegisterViewModel_HiltModules() {
    }
}

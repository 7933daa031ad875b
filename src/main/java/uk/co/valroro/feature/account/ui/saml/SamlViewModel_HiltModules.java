/*
 * Registers SamlViewModel with Hilt's view model machinery through two Dagger modules. BindsModule
 * is installed in the view model component and maps the SamlViewModel class to its instance as a
 * ViewModel. KeyModule is installed in the activity-retained component and adds a true entry under
 * the same class key to the key set, which marks the class as one Hilt can create.
 */
package uk.co.valroro.feature.account.ui.saml;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(topLevelClass = SamlViewModel.class)
public final class SamlViewModel_HiltModules {

    /**
     * Private so that the holder class is never instantiated.
     */
    private SamlViewModel_HiltModules() {
    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @ClassKey(SamlViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel bindSamlViewModel(SamlViewModel vm);
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @ClassKey(SamlViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}

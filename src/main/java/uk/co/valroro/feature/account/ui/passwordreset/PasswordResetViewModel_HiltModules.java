/*
 * Registers PasswordResetViewModel with Hilt's view model support in two parts. One module binds
 * the instance into the view model map in the view model component. The other adds the class key
 * to the key set in the activity-retained component, which lets the factory recognise the class as
 * a Hilt view model. The holder class itself has only a private constructor.
 */
package uk.co.valroro.feature.account.ui.passwordreset;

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

@OriginatingElement(topLevelClass = PasswordResetViewModel.class)
public final class PasswordResetViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        @Binds
        @IntoMap
        @ClassKey(PasswordResetViewModel.class)
        public abstract ViewModel bindViewModel(PasswordResetViewModel passwordResetViewModel);
    }

    private PasswordResetViewModel_HiltModules() {
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @ClassKey(PasswordResetViewModel.class)
        @HiltViewModelMap.KeySet
        @IntoMap
        @Provides
        public static boolean provide() {
            return true;
        }
    }
}

/*
 * Registers TermsPolicyViewModel with Hilt's view model support through two Dagger modules.
 * KeyModule adds its class to the key set in the activity-retained component. BindsModule maps the
 * same class key to the instance as a ViewModel in the view model component.
 */
package uk.co.valroro.feature.account.ui.policy;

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
        topLevelClass = TermsPolicyViewModel.class
)
public final class TermsPolicyViewModel_HiltModules {
    @InstallIn(ActivityRetainedComponent.class)
    @dagger.Module
    public static final class KeyModule {
        @Provides
        @IntoMap
        @ClassKey(TermsPolicyViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The value itself is unused. What matters is that the class key enters the
            // HiltViewModelMap.KeySet map.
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
        @ClassKey(TermsPolicyViewModel.class)
        public abstract ViewModel binds(TermsPolicyViewModel vm);

        private BindsModule() {
        }
    }

    private TermsPolicyViewModel_HiltModules() {
    }
}

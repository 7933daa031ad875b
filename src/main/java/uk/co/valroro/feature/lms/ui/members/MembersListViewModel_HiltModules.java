/*
 * Registers MembersListViewModel with Hilt in two parts. A binding in the ViewModel component adds
 * the instance to a map keyed by its class. A provider in the activity-retained component adds the
 * same class key to a key set, marking it as a Hilt ViewModel.
 */
package uk.co.valroro.feature.lms.ui.members;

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

@OriginatingElement(topLevelClass = MembersListViewModel.class)
public final class MembersListViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Binds rather than provides, so the map value is the injected view model itself.
         */
        @ClassKey(MembersListViewModel.class)
        @Binds
        @HiltViewModelMap
        @IntoMap
        public abstract ViewModel bindViewModel(MembersListViewModel membersListViewModel);
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @ClassKey(MembersListViewModel.class)
        @Provides
        @IntoMap
        @HiltViewModelMap.KeySet
        public static boolean provideKeySetValue() {
            // The key carries the meaning, and the value is the constant true.
            return true;
        }
    }

    private MembersListViewModel_HiltModules() {
    }
}

/*
 * Registers LiveStreamViewModel with Hilt through two Dagger modules. BindsModule binds the
 * instance into the view model map of the view model component under its class key. KeyModule,
 * installed in the activity-retained component, adds that class key to the key set with the value
 * true. Both entries use LiveStreamViewModel.class as their key.
 */
package uk.co.valroro.feature.livestream.ui.viewer;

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
    topLevelClass = LiveStreamViewModel.class
)
public final class LiveStreamViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @ClassKey(LiveStreamViewModel.class)
        @HiltViewModelMap
        @IntoMap
        public abstract ViewModel bindViewModel(LiveStreamViewModel liveStreamViewModel);
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @HiltViewModelMap.KeySet
        @IntoMap
        @Provides
        @ClassKey(LiveStreamViewModel.class)
        public static boolean keyEnabled() {
            return true;
        }
    }

    private LiveStreamViewModel_HiltModules() {
    }
}

/*
 * Registers BroadcasterAgora.StreamerViewModel with Hilt's view model lookup through two Dagger
 * modules. BindsModule, installed in the view model component, puts the view model into the map
 * keyed by its class. KeyModule, installed in the activity-retained component, adds the same class
 * key to the key set. Both entries use BroadcasterAgora.StreamerViewModel.class as their key.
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
    topLevelClass = BroadcasterAgora.class
)
public final class BroadcasterAgora_StreamerViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @ClassKey(BroadcasterAgora.StreamerViewModel.class)
        @HiltViewModelMap
        @IntoMap
        public abstract ViewModel bindViewModel(BroadcasterAgora.StreamerViewModel streamerViewModel);
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * The value is always true; the ClassKey supplies the entry's key.
         */
        @HiltViewModelMap.KeySet
        @IntoMap
        @Provides
        @ClassKey(BroadcasterAgora.StreamerViewModel.class)
        public static boolean keyEnabled() {
            return true;
        }
    }

    private BroadcasterAgora_StreamerViewModel_HiltModules() {
    }
}

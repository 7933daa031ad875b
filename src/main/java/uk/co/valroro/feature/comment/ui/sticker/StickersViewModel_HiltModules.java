/*
 * Registers StickersViewModel with Hilt through two modules. One binds the instance into the
 * class-keyed ViewModel map of the ViewModel component. The other adds its class to the key set
 * held in the activity-retained component.
 */
package uk.co.valroro.feature.comment.ui.sticker;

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
    topLevelClass = StickersViewModel.class
)
public final class StickersViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @IntoMap
        @ClassKey(StickersViewModel.class)
        @HiltViewModelMap
        @Binds
        public abstract ViewModel bindViewModel(StickersViewModel viewModel);
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @ClassKey(StickersViewModel.class)
        @IntoMap
        @HiltViewModelMap.KeySet
        @Provides
        public static boolean provideLazyKey() {
            // The value acts only as a marker; the entry that matters is the StickersViewModel
            // class key placed into the set.
            return true;
        }
    }

    private StickersViewModel_HiltModules() {
    }
}

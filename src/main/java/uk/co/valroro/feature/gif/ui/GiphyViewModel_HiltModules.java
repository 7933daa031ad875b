/*
 * Registers GiphyViewModel with Hilt's view-model support through two modules installed in the
 * activity-retained component. BindsModule adds the view model to the Hilt view-model map under
 * its class key. KeyModule adds the same class key to the key set with the value true. Both use
 * the same LazyClassKey, so the map entry and the key-set entry line up.
 */
package uk.co.valroro.feature.gif.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(
        topLevelClass = GiphyViewModel.class
)
public final class GiphyViewModel_HiltModules {

    private GiphyViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public abstract static class BindsModule {

        private BindsModule() {
        }

        @Binds
        @IntoMap
        @HiltViewModelMap
        @ClassKey(GiphyViewModel.class)
        public abstract ViewModel bind(GiphyViewModel viewModel);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {

        private KeyModule() {
        }

        @Provides
        @IntoMap
        @HiltViewModelMap.KeySet
        @ClassKey(GiphyViewModel.class)
        public static boolean provide() {
            return true;
        }
    }
}

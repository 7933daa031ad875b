/*
 * Registers SSOViewModel with Hilt's view-model lookup through two nested modules. One binds the
 * instance into the ViewModel map inside ViewModelComponent; the other adds the class key to the
 * key set inside ActivityRetainedComponent.
 */
package uk.co.valroro.feature.account.ui.openid;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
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

@OriginatingElement(topLevelClass = SSOViewModel.class)
public final class SSOViewModel_HiltModules {
    /**
     * Private, so the outer class serves only as a container for the two modules and cannot be
     * instantiated from outside.
     */
    private SSOViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
        private BindsModule() {
        }

        /**
         * An abstract Binds method has no body: Dagger uses the SSOViewModel binding itself as the
         * map value under the SSOViewModel class key.
         */
        @Binds
        @ClassKey(SSOViewModel.class)
        @IntoMap
        @HiltViewModelMap
        public abstract ViewModel binds(SSOViewModel viewModel);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * The key module contributes only membership. The value is the constant true, and its
         * presence under SSOViewModel's class key is what places the view model in the key set.
         */
        @Provides
        @ClassKey(SSOViewModel.class)
        @IntoMap
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}

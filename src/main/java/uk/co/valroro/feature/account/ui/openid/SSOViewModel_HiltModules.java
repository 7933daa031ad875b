package uk.co.valroro.feature.account.ui.openid;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the Hilt modules that register SSOViewModel in the view-model map. It cannot be
 * instantiated.
 */
@OriginatingElement
public final class SSOViewModel_HiltModules {
    private SSOViewModel_HiltModules() {
    }

    @Module
    @InstallIn
    public static abstract class BindsModule {
        private BindsModule() {
        }

        /**
         * Binds SSOViewModel into the multibound ViewModel map, keyed by its class.
         */
        @Binds
        @LazyClassKey
        @IntoMap
        @HiltViewModelMap
        public abstract ViewModel binds(SSOViewModel viewModel);
    }

    @Module
    @InstallIn
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Only the key matters for the key set. The value is always true.
         */
        @Provides
        @LazyClassKey
        @IntoMap
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}

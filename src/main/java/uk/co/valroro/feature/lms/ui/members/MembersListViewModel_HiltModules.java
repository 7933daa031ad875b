package uk.co.valroro.feature.lms.ui.members;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement
public final class MembersListViewModel_HiltModules {

    @dagger.Module
    @InstallIn
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Binds MembersListViewModel into the view model map under its class key, so the Hilt view
         * model factory can create it.
         */
        @LazyClassKey
        @Binds
        @HiltViewModelMap
        @IntoMap
        public abstract ViewModel bindViewModel(MembersListViewModel membersListViewModel);
    }

    @dagger.Module
    @InstallIn
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Puts this view model's class key into the key set. The value is always true.
         */
        @LazyClassKey
        @Provides
        @IntoMap
        @HiltViewModelMap.KeySet
        public static boolean provideKeySetValue() {
            return true;
        }
    }

    private MembersListViewModel_HiltModules() {
    }
}

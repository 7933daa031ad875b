/*
 * Registers DialogViewModel with Hilt through two modules. BindsModule puts the instance into a
 * ViewModelComponent map keyed by its class. KeyModule adds the same class key to the
 * ActivityRetainedComponent key set marked HiltViewModelMap.KeySet. Both use the same ClassKey, so
 * renaming or moving the ViewModel means changing both entries together.
 */
package uk.co.valroro.lib.dialog;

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

@OriginatingElement(topLevelClass = TextSwitchDialogFragment.class)
public final class TextSwitchDialogFragment_DialogViewModel_HiltModules {
    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
        /**
         * Has no body: Dagger binds ViewModel to the DialogViewModel instance it already knows how
         * to build, here via TextSwitchDialogFragment_DialogViewModel_Factory.
         */
        @Binds
        @IntoMap
        @ClassKey(TextSwitchDialogFragment.DialogViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(TextSwitchDialogFragment.DialogViewModel dialogViewModel);

        private BindsModule() {
        }
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        @Provides
        @IntoMap
        @ClassKey(TextSwitchDialogFragment.DialogViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }

        private KeyModule() {
        }
    }

    private TextSwitchDialogFragment_DialogViewModel_HiltModules() {
    }
}

/*
 * Registers PostDetailsViewModel with Hilt's view model support through two modules. BindsModule
 * puts the class into the ViewModelComponent map used to build view models. KeyModule adds the
 * same class key to the ActivityRetainedComponent key set, which tells Hilt the view model is one
 * it may create. Both entries are keyed by PostDetailsViewModel.class.
 */
package uk.co.valroro.feature.post.ui.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(topLevelClass = PostDetailsViewModel.class)
public final class PostDetailsViewModel_HiltModules {
    /**
     * The private constructor keeps the outer holder from being created. Only its nested modules
     * are used.
     */
    private PostDetailsViewModel_HiltModules() {
    }

    @InstallIn(ViewModelComponent.class)
    @Module
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @ClassKey(PostDetailsViewModel.class)
        @Binds
        @IntoMap
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(PostDetailsViewModel postDetailsViewModel);
    }

    @InstallIn(ActivityRetainedComponent.class)
    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @ClassKey(PostDetailsViewModel.class)
        @HiltViewModelMap.KeySet
        @Provides
        @IntoMap
        public static boolean provideHiltViewModelKey() {
            // Always true. Only the key's presence in the set matters, not this value.
            return true;
        }
    }
}

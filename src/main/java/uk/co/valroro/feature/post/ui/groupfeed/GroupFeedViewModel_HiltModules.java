/*
 * Registers GroupFeedViewModel with Hilt's view-model lookup in two halves. BindsModule, in the
 * view-model component, puts the instance into the ViewModel map keyed by its class. KeyModule, in
 * the activity-retained component, adds the same class key to the key set with the value true.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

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

@OriginatingElement(topLevelClass = GroupFeedViewModel.class)
public final class GroupFeedViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        // The private constructors here and on the outer holder allow no instances from outside;
        // the modules are used only through their annotations and static members.
        private BindsModule() {
        }

        @Binds
        @ClassKey(GroupFeedViewModel.class)
        @IntoMap
        @HiltViewModelMap
        public abstract ViewModel binds(GroupFeedViewModel groupFeedViewModel);
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @ClassKey(GroupFeedViewModel.class)
        @Provides
        @IntoMap
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    private GroupFeedViewModel_HiltModules() {
    }
}

/*
 * Registers ScheduledFeedViewModel with Hilt in two places. BindsModule puts the view model into a
 * class-keyed map of ViewModel bindings in the ViewModel component, while KeyModule adds the same
 * class key to a boolean key set in the activity-retained component. Both use the same ClassKey,
 * so the key set and the binding map line up.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed;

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

@OriginatingElement(topLevelClass = ScheduledFeedViewModel.class)
public final class ScheduledFeedViewModel_HiltModules {
    private ScheduledFeedViewModel_HiltModules() {
    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @ClassKey(ScheduledFeedViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(ScheduledFeedViewModel scheduledFeedViewModel);
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @ClassKey(ScheduledFeedViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provideKeySetEntry() {
            // Only the key matters here; the true value just marks the class as present.
            return true;
        }
    }
}

/*
 * Holds two empty nested Dagger modules for NotificationSettingsViewModel, one abstract and one
 * final, each marked for installation with @InstallIn.
 */
package uk.co.valroro.feature.settings.ui.notification;

import dagger.hilt.InstallIn;
import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = NotificationSettingsViewModel.class)
public final class NotificationSettingsViewModel_HiltModules {
    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        @Binds
        @IntoMap
        @ClassKey(NotificationSettingsViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(NotificationSettingsViewModel vm);
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        @Provides
        @IntoMap
        @ClassKey(NotificationSettingsViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}

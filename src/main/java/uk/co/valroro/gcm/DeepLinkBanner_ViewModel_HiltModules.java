/*
 * Hilt modules for DeepLinkBanner.ViewModel: an empty binds module in the view model component and
 * a key module in the activity-retained component.
 */
package uk.co.valroro.gcm;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = DeepLinkBanner.class)
public final class DeepLinkBanner_ViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        /**
         * Returns the constant true, which is read through this view model's key-set factory.
         */
        public static boolean provide() {
            return true;
        }
    }
}

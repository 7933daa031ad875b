/*
 * Exposes KeyModule's key-set entry as a Factory<Boolean>. create() returns one shared instance
 * kept by InstanceHolder, and get() boxes the result of provideKeySetEntry(), which is always
 * true.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@DaggerGenerated
public final class ScheduledFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    public static ScheduledFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return ScheduledFeedViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.getInstance();
    }

    public static boolean provideKeySetValue() {
        return ScheduledFeedViewModel_HiltModules.KeyModule.provideKeySetEntry();
    }

    @Override // javax.inject.Provider
    public Boolean get() {
        return provideKeySetValue();
    }

    /**
     * The holder defers building the shared instance until getInstance() first touches it, and JVM
     * class initialization ensures it is created once without explicit locking.
     */
    public static final class InstanceHolder {
        private static final ScheduledFeedViewModel_HiltModules_KeyModule_ProvideFactory instance = new ScheduledFeedViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static ScheduledFeedViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return InstanceHolder.instance;
        }
    }
}

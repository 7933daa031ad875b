/*
 * Supplies the constant key-set entry for MembersListViewModel. One stateless instance sits in a
 * nested holder class, which the JVM initialises on first access, so create always returns that
 * same object.
 */
package uk.co.valroro.feature.lms.ui.members;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class MembersListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // Boxes the primitive true that the module returns.
        return provideKeySet();
    }

    public static MembersListViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static boolean provideKeySet() {
        return MembersListViewModel_HiltModules.KeyModule.provideKeySetValue();
    }

    public static final class InstanceHolder {
        /**
         * Class initialisation of the holder makes this single instance lazily created and
         * thread-safe without locking.
         */
        private static final MembersListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MembersListViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static MembersListViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}

/*
 * Holds two Dagger modules tied to MembersFragmentVM. BindsModule, installed in
 * ViewModelComponent, declares nothing. KeyModule, installed in ActivityRetainedComponent, exposes
 * provide.
 */
package uk.co.valroro.domain.members.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = MembersFragmentVM.class)
public final class MembersFragmentVM_HiltModules {

    @InstallIn(ViewModelComponent.class)
    @dagger.Module
    public abstract static class BindsModule {
    }

    @InstallIn(ActivityRetainedComponent.class)
    @dagger.Module
    public static final class KeyModule {

        /**
         * Takes no input and always returns true.
         */
        public static boolean provide() {
            return true;
        }
    }
}

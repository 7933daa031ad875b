/*
 * Wraps KeyModule's constant as a Factory<Boolean> qualified with HiltViewModelMap.KeySet. get and
 * the static provide both defer to MembersFragmentVM_HiltModules.KeyModule.provide.
 */
package uk.co.valroro.domain.members.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class MembersFragmentVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // The primitive true is autoboxed to Boolean here.
        return provide();
    }

    public static boolean provide() {
        return MembersFragmentVM_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        /**
         * Lazy holder: the JVM creates this one shared instance when InstanceHolder is first used.
         */
        public static final MembersFragmentVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MembersFragmentVM_HiltModules_KeyModule_ProvideFactory();
    }
}

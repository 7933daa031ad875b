/*
 * Hilt entry point in the fragment component. Hilt_RegisterFragment_RegisterEntryPoint.inject
 * casts the component to this interface and passes the fragment in as a RegisterEntryPoint.
 */
package uk.co.valroro.feature.account.ui.register;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = RegisterFragment.class
)
@GeneratedEntryPoint
public interface RegisterFragment_RegisterEntryPoint_GeneratedInjector {
    void inject(RegisterFragment.RegisterEntryPoint registerEntryPoint);
}

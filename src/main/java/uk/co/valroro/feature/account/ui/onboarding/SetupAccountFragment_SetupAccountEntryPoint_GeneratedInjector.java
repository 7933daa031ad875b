/*
 * Declares the Hilt entry point, installed in FragmentComponent, through which the fragment-level
 * component injects a SetupAccountFragment.SetupAccountEntryPoint instance.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SetupAccountFragment.class)
@GeneratedEntryPoint
public interface SetupAccountFragment_SetupAccountEntryPoint_GeneratedInjector {
    void inject(SetupAccountFragment.SetupAccountEntryPoint setupAccountEntryPoint);
}

/*
 * Declares the hook Hilt installs in FragmentComponent for OnBoardingAccountFragment.
 * Hilt_OnBoardingAccountFragment_EntryPoint casts the object its r() returns to this interface and
 * passes itself to injectOnBoardingAccountFragment.
 */
package uk.co.valroro.feature.onboarding.ui.accountsetup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OnBoardingAccountFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OnBoardingAccountFragment_EntryPoint_GeneratedInjector {
  void injectOnBoardingAccountFragment(OnBoardingAccountFragment.EntryPoint unsafeCastedObject);
}

/*
 * Declares the method that Hilt's fragment component implements to inject the walkthrough
 * fragment's entry point; Hilt_OnBoardingWalkthroughFragment_EntryPoint.inject casts its component
 * to this type.
 */
package uk.co.valroro.feature.onboarding.ui.walkthrough;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = OnBoardingWalkthroughFragment.class)
@GeneratedEntryPoint
public interface OnBoardingWalkthroughFragment_EntryPoint_GeneratedInjector {
   void inject(OnBoardingWalkthroughFragment.EntryPoint entryPoint);
}

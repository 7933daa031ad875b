/*
 * Declares the Hilt entry point, installed in FragmentComponent, that
 * Hilt_WalkthroughFragment_WalkthroughEntryPoint casts its component to when injecting a
 * WalkthroughFragment.WalkthroughEntryPoint.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = WalkthroughFragment.class)
@GeneratedEntryPoint
public interface WalkthroughFragment_WalkthroughEntryPoint_GeneratedInjector {
    void inject(WalkthroughFragment.WalkthroughEntryPoint walkthroughEntryPoint);
}

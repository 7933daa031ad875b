/*
 * Declares the hook Hilt installs in ActivityComponent for OnBoardingActivity.
 * Hilt_OnBoardingActivity_EntryPoint casts the object its r() returns to this interface and hands
 * itself to injectOnBoardingActivity.
 */
package uk.co.valroro.feature.onboarding.ui.accountsetup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OnBoardingActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OnBoardingActivity_EntryPoint_GeneratedInjector {
  void injectOnBoardingActivity(OnBoardingActivity.EntryPoint unsafeCastedObject);
}

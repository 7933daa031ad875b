/*
 * Entry point that Hilt's fragment component implements to inject
 * WelcomeVideoFragment.WelcomeVideoEntryPoint. The video base class casts its component here and
 * calls injectFragment on the first attach.
 */
package uk.co.valroro.feature.account.ui.welcome;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WelcomeVideoFragment.class
)
public interface WelcomeVideoFragment_WelcomeVideoEntryPoint_GeneratedInjector {
  void injectFragment(WelcomeVideoFragment.WelcomeVideoEntryPoint uncheckedFragment);
}

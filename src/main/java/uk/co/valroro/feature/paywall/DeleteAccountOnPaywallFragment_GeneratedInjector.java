/*
 * Declares the entry point that the fragment component implements so that dependencies can be
 * injected into a DeleteAccountOnPaywallFragment.
 */
package uk.co.valroro.feature.paywall;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeleteAccountOnPaywallFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeleteAccountOnPaywallFragment_GeneratedInjector {
  /**
   * Called from injectIfNeeded, whose flag limits it to once per fragment instance.
   */
  void inject(DeleteAccountOnPaywallFragment deleteAccountOnPaywallFragment);
}

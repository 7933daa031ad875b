/*
 * Declares the Hilt entry point, installed in the fragment component, through which the generated
 * base fragment injects members into DeleteAccountEntryFragment when it attaches.
 */
package uk.co.valroro.feature.settings.ui.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = DeleteAccountEntryFragment.class)
@GeneratedEntryPoint
public interface DeleteAccountEntryFragment_GeneratedInjector {
  void inject(DeleteAccountEntryFragment deleteAccountEntryFragment);
}

/*
 * Declares a Hilt entry point in the fragment component; the fragment base class casts its
 * component to this type and calls injectEntryPoint once to fill its fields.
 */
package uk.co.valroro.feature.account.ui.email;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EmailConfirmationFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EmailConfirmationFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(EmailConfirmationFragment.EntryPoint entryPoint);
}

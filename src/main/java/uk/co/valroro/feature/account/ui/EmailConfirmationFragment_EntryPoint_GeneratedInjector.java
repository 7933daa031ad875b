/*
 * Declares the single injection method the fragment component offers for
 * EmailConfirmationFragment.EntryPoint; casting the component to this interface lets the fragment
 * request its own field injection.
 */
package uk.co.valroro.feature.account.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = EmailConfirmationFragment.class
)
public interface EmailConfirmationFragment_EntryPoint_GeneratedInjector {
  void injectEmailConfirmationFragment_EntryPoint(
      EmailConfirmationFragment.EntryPoint emailConfirmationFragment_EntryPoint);
}

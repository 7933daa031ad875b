/*
 * Hilt entry point in the fragment component; Hilt_ChangeEmailDialogFragment2 casts its component
 * to this interface and calls inject to fill a ChangeEmailDialogFragment2's dependencies.
 */
package uk.co.valroro.domain.settings.email;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ChangeEmailDialogFragment2.class)
@GeneratedEntryPoint
public interface ChangeEmailDialogFragment2_GeneratedInjector {
  void inject(ChangeEmailDialogFragment2 changeEmailDialogFragment2);
}

/*
 * Dagger entry point installed in the fragment component. The fragment base class casts its
 * component to this interface and calls inject to fill the members of PasswordResetEntryPoint.
 */
package uk.co.valroro.feature.account.ui.passwordreset;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = PasswordResetFragment.class)
@GeneratedEntryPoint
public interface PasswordResetFragment_PasswordResetEntryPoint_GeneratedInjector {
    void inject(PasswordResetFragment.PasswordResetEntryPoint passwordResetEntryPoint);
}

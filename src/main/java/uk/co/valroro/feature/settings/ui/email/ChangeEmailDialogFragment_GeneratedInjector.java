/*
 * Hilt fragment-component entry point for ChangeEmailDialogFragment. Its generated base class
 * casts the component to this interface, which declares no methods.
 */
package uk.co.valroro.feature.settings.ui.email;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ChangeEmailDialogFragment.class)
@GeneratedEntryPoint
public interface ChangeEmailDialogFragment_GeneratedInjector {
    void injectChangeEmailDialogFragment(ChangeEmailDialogFragment changeEmailDialogFragment);
}

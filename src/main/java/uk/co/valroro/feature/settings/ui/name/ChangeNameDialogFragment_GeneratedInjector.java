/*
 * Entry-point interface for ChangeNameDialogFragment, installed in the fragment component;
 * Hilt_ChangeNameDialogFragment casts its component to this type on attach.
 */
package uk.co.valroro.feature.settings.ui.name;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChangeNameDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChangeNameDialogFragment_GeneratedInjector {
  void injectChangeNameDialogFragment(ChangeNameDialogFragment changeNameDialogFragment);
}

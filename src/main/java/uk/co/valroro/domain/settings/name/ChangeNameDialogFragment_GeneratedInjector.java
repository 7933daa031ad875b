/*
 * Hilt entry point in the fragment component; Hilt_ChangeNameDialogFragment casts its component to
 * this interface and passes itself to inject, letting the component fill a
 * ChangeNameDialogFragment's dependencies.
 */
package uk.co.valroro.domain.settings.name;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ChangeNameDialogFragment.class)
@GeneratedEntryPoint
public interface ChangeNameDialogFragment_GeneratedInjector {
  void inject(ChangeNameDialogFragment changeNameDialogFragment);
}

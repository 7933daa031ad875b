/*
 * Hilt entry point installed in FragmentComponent. Hilt_InviteFragment_EntryPoint casts its
 * component to this interface in onAttach and calls inject on itself once.
 */
package uk.co.valroro.feature.invite.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = InviteFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InviteFragment_EntryPoint_GeneratedInjector {
  void inject(InviteFragment.EntryPoint fragment);
}

/*
 * Declares the entry point that Hilt_EditAccountFragment_EditAccountEntryPoint casts the fragment
 * component to; installing it in FragmentComponent makes inject for EditAccountEntryPoint
 * available there.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = EditAccountFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EditAccountFragment_EditAccountEntryPoint_GeneratedInjector {
  void inject(EditAccountFragment.EditAccountEntryPoint editAccountEntryPoint);
}

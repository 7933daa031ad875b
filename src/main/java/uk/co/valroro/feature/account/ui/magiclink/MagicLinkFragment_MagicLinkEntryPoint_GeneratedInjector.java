/*
 * Declares the entry point that Hilt_MagicLinkFragment_MagicLinkEntryPoint casts the fragment
 * component to; because it is installed in FragmentComponent, that component offers inject for
 * MagicLinkEntryPoint.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MagicLinkFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MagicLinkFragment_MagicLinkEntryPoint_GeneratedInjector {
  void inject(MagicLinkFragment.MagicLinkEntryPoint magicLinkEntryPoint);
}

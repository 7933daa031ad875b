/*
 * Entry point installed in the fragment component; calling injectSubSearchHashtagsFragment
 * performs member injection on the given fragment, filling its injected fields.
 */
package uk.co.valroro.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SubSearchHashtagsFragment.class
)
public interface SubSearchHashtagsFragment_GeneratedInjector {
  void injectSubSearchHashtagsFragment(SubSearchHashtagsFragment subSearchHashtagsFragment);
}

/*
 * Declares a Hilt entry point, installed in the fragment component, whose single method lets that
 * component inject the members of a SubSearchFoldersFragment.
 */
package uk.co.valroro.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SubSearchFoldersFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubSearchFoldersFragment_GeneratedInjector {
  void injectSubSearchFoldersFragment(SubSearchFoldersFragment subSearchFoldersFragment);
}

/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * SubSearchPostsFragment is handed its injected fields. Its one method takes the fragment to fill.
 */
package uk.co.valroro.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SubSearchPostsFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SubSearchPostsFragment_GeneratedInjector {
  void injectSubSearchPostsFragment(SubSearchPostsFragment subSearchPostsFragment);
}

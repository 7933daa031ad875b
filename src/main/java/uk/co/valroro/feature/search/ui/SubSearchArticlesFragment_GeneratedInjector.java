/*
 * Declares a Hilt entry point, installed in the fragment component, whose single method lets that
 * component inject the members of a SubSearchArticlesFragment.
 */
package uk.co.valroro.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SubSearchArticlesFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubSearchArticlesFragment_GeneratedInjector {
  void injectSubSearchArticlesFragment(SubSearchArticlesFragment subSearchArticlesFragment);
}

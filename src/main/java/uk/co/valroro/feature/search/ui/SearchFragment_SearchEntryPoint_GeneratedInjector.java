/*
 * Declares a Hilt entry point, installed in the fragment component, through which that component
 * injects the members of a SearchFragment.SearchEntryPoint.
 */
package uk.co.valroro.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SearchFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SearchFragment_SearchEntryPoint_GeneratedInjector {
  void injectSearchEntryPoint(SearchFragment.SearchEntryPoint searchEntryPoint);
}

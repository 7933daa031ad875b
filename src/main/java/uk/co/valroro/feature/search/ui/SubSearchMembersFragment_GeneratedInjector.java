/*
 * Entry point the fragment component implements; calling injectSubSearchMembersFragment performs
 * member injection on the passed fragment, filling its injected fields.
 */
package uk.co.valroro.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SubSearchMembersFragment.class
)
public interface SubSearchMembersFragment_GeneratedInjector {
  void injectSubSearchMembersFragment(SubSearchMembersFragment subSearchMembersFragment);
}

/*
 * Hilt entry point installed in FragmentComponent; the fragment component is cast to this
 * interface so injectEntryPoint can inject a MenuFragment.EntryPoint.
 */
package uk.co.valroro.feature.menu.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MenuFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MenuFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(MenuFragment.EntryPoint entryPoint);
}

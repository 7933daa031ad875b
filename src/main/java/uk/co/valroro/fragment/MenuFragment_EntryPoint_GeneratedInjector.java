/*
 * Entry point installed in the fragment component; Hilt_MenuFragment_EntryPoint casts its
 * component to this interface and calls inject on a MenuFragment.EntryPoint.
 */
package uk.co.valroro.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MenuFragment.class)
@GeneratedEntryPoint
public interface MenuFragment_EntryPoint_GeneratedInjector {
    void inject(MenuFragment.EntryPoint menuFragment);
}

/*
 * Entry point installed in FragmentComponent for LicensesListFragment.EntryPoint.
 * Hilt_LicensesListFragment_EntryPoint casts its fragment component to this interface and calls
 * inject to supply the EntryPoint's members.
 */
package uk.co.valroro.feature.licenses.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = LicensesListFragment.class)
@GeneratedEntryPoint
public interface LicensesListFragment_EntryPoint_GeneratedInjector {
    void inject(LicensesListFragment.EntryPoint entryPoint);
}

/*
 * Entry point installed in FragmentComponent through which Hilt_LicensesListEntryFragment injects
 * the fragment. It casts its component to this interface and calls inject with itself, which fills
 * members from fragment-level bindings.
 */
package uk.co.valroro.feature.licenses.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = LicensesListEntryFragment.class)
@GeneratedEntryPoint
public interface LicensesListEntryFragment_GeneratedInjector {
    void inject(LicensesListEntryFragment licensesListEntryFragment);
}

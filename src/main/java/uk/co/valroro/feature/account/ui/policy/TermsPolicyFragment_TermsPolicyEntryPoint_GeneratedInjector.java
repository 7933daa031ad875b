/*
 * Declares the Hilt entry point in the fragment component.
 * Hilt_TermsPolicyFragment_TermsPolicyEntryPoint.inject casts the component to this interface and
 * passes the fragment, as a TermsPolicyEntryPoint, in for member injection.
 */
package uk.co.valroro.feature.account.ui.policy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = TermsPolicyFragment.class
)
@GeneratedEntryPoint
public interface TermsPolicyFragment_TermsPolicyEntryPoint_GeneratedInjector {
    void inject(TermsPolicyFragment.TermsPolicyEntryPoint termsPolicyEntryPoint);
}

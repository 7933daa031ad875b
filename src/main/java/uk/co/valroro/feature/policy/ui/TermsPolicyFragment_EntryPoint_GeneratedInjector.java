/*
 * Declares the injection method for TermsPolicyFragment's entry point;
 * Hilt_TermsPolicyFragment_EntryPoint.inject casts its component to this type.
 */
package uk.co.valroro.feature.policy.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement(topLevelClass = TermsPolicyFragment.class)
@GeneratedEntryPoint
public interface TermsPolicyFragment_EntryPoint_GeneratedInjector {
   void inject(TermsPolicyFragment.EntryPoint entryPoint);
}

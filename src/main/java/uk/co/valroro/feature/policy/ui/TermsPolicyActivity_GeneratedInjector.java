/*
 * Declares the method through which Hilt's generated component injects a TermsPolicyActivity;
 * Hilt_TermsPolicyActivity.inject casts its component to this type.
 */
package uk.co.valroro.feature.policy.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement(topLevelClass = TermsPolicyActivity.class)
@GeneratedEntryPoint
public interface TermsPolicyActivity_GeneratedInjector {
   void injectTermsPolicyActivity(TermsPolicyActivity activity);
}

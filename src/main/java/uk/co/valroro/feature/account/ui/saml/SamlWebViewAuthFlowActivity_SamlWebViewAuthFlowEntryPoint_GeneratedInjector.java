/*
 * Declares an entry point on the activity component. The Hilt base activity casts its component to
 * this type and calls injectEntryPoint to fill the SAML activity's members.
 */
package uk.co.valroro.feature.account.ui.saml;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SamlWebViewAuthFlowActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint_GeneratedInjector {
    void injectEntryPoint(SamlWebViewAuthFlowActivity.SamlWebViewAuthFlowEntryPoint entryPoint);
}

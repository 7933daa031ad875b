/*
 * Lets the activity component inject SamlWebViewAuthFlowActivity's entry point type, which the
 * Hilt activity base casts itself to.
 */
package uk.co.valroro.feature.sso.saml;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SamlWebViewAuthFlowActivity.SamlWebViewAuthFlowEntryPoint.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint_GeneratedInjector {
  /**
   * The argument is the activity itself, cast to the entry point type.
   */
  void inject(SamlWebViewAuthFlowActivity.SamlWebViewAuthFlowEntryPoint internalEntryPoint);
}

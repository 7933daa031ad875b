/*
 * Hilt entry point installed in the singleton component. It exposes SSOAuthenticator.Dependencies
 * so that code outside injection can look those bindings up from the application graph.
 */
package uk.co.valroro.feature.account.ui.openid;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@InstallIn(SingletonComponent.class)
@EntryPoint
@OriginatingElement(topLevelClass = SSOAuthenticator.class)
public interface HiltWrapper_SSOAuthenticator_Dependencies extends SSOAuthenticator.Dependencies {
}

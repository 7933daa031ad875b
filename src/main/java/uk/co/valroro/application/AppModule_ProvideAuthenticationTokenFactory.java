/*
 * Dagger-generated Factory that gives the component an AuthenticationToken through get(). It holds
 * no state, so every request for the token goes through that call.
 */
package uk.co.valroro.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.auth.AuthenticationToken;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAuthenticationTokenFactory
    implements Factory<AuthenticationToken> {
  @Override
  public final AuthenticationToken get() {
      throw null;
  }

}

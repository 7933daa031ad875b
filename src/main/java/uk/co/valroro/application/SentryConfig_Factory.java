/*
 * Dagger factory declared for SentryConfig whose get never produces an instance, because throw
 * null always raises a NullPointerException.
 */
package uk.co.valroro.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SentryConfig_Factory implements Factory<SentryConfig> {
  @Override
  public final SentryConfig get() {
    throw null;
  }
}

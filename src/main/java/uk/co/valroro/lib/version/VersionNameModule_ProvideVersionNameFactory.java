/*
 * Factory for a String binding whose get() yields no value, so anything injected through it fails
 * the moment it is requested. It holds no state and no providers.
 */
package uk.co.valroro.lib.version;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VersionNameModule_ProvideVersionNameFactory implements Factory<String> {
  @Override
  public final String get() {
    // Always throws a NullPointerException; this factory provides no value
    throw null;
  }
}

/*
 * Dagger-generated Factory that supplies the version code as a boxed Integer from get(), with no
 * fields or dependencies.
 */
package uk.co.valroro.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideVersionCodeFactory implements Factory<Integer> {
  @Override
  public final Integer get() {
      throw null;
  }

}

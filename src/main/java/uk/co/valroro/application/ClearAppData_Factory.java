/*
 * Dagger-generated Factory for ClearAppData that hands instances out through get() and keeps no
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
public final class ClearAppData_Factory implements Factory<ClearAppData> {
  @Override
  public final ClearAppData get() {
      throw null;
  }

}

/*
 * Dagger-generated Factory for ClearAppDataAndLogout. The component calls get() whenever that type
 * is injected, and the factory keeps no fields.
 */
package uk.co.valroro.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClearAppDataAndLogout_Factory implements Factory<ClearAppDataAndLogout> {
  @Override
  public final ClearAppDataAndLogout get() {
      throw null;
  }

}

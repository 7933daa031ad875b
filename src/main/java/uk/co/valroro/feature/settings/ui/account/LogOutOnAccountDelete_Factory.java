/*
 * Registers a Dagger Factory for LogOutOnAccountDelete, so the graph can request that type through
 * get() when building the classes that depend on it.
 */
package uk.co.valroro.feature.settings.ui.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LogOutOnAccountDelete_Factory implements Factory<LogOutOnAccountDelete> {
  @Override
  public final LogOutOnAccountDelete get() {
    throw null;
  }

}

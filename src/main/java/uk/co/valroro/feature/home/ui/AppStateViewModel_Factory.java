/*
 * Declares the Dagger factory binding for AppStateViewModel, a final Factory whose get() is the
 * provision method for that type, with scope and qualifier metadata.
 */
package uk.co.valroro.feature.home.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppStateViewModel_Factory implements Factory<AppStateViewModel> {
  @Override
  public final AppStateViewModel get() {
    throw null;
  }
}

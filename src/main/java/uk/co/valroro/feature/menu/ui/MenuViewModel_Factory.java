/*
 * Dagger Factory declared for MenuViewModel, with empty scope and qualifier metadata and no
 * provider fields for dependencies.
 */
package uk.co.valroro.feature.menu.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  @Override
  public final MenuViewModel get() {
    throw null;
  }
}

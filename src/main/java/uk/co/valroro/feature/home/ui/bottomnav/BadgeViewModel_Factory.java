/*
 * Declares the Dagger factory binding for BadgeViewModel, a final Factory whose get() is the
 * provision method for that type, with scope and qualifier metadata.
 */
package uk.co.valroro.feature.home.ui.bottomnav;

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
public final class BadgeViewModel_Factory implements Factory<BadgeViewModel> {
  @Override
  public final BadgeViewModel get() {
    throw null;
  }
}

/*
 * Dagger Factory registered for EmailSettingsViewModel, so the graph can supply that view model
 * type through get().
 */
package uk.co.valroro.feature.settings.ui.email;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EmailSettingsViewModel_Factory implements Factory<EmailSettingsViewModel> {
  @Override
  public final EmailSettingsViewModel get() {
    throw null;
  }

}

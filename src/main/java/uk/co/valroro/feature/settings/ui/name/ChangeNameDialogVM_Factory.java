/*
 * Dagger Factory type for ChangeNameDialogVM; it has no fields, and its scope and qualifier
 * metadata annotations carry no values.
 */
package uk.co.valroro.feature.settings.ui.name;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChangeNameDialogVM_Factory implements Factory<ChangeNameDialogVM> {
  @Override
  public final ChangeNameDialogVM get() {
    throw null;
  }
}

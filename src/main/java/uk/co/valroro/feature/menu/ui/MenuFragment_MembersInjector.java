/*
 * Dagger MembersInjector implementation for MenuFragment, marked as generated and carrying empty
 * qualifier metadata.
 */
package uk.co.valroro.feature.menu.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  @Override
  public void injectMembers(MenuFragment instance) {
    throw null;
  }
}

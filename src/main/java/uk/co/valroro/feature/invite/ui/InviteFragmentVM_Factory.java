/*
 * Dagger Factory bound to the InviteFragmentVM type; it keeps no provider fields and takes no
 * constructor arguments.
 */
package uk.co.valroro.feature.invite.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InviteFragmentVM_Factory implements Factory<InviteFragmentVM> {
  @Override
  public InviteFragmentVM get() {
    throw null;
  }
}

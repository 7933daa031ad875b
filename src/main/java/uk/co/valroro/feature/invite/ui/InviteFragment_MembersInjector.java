/*
 * MembersInjector for InviteFragment whose injectMembers does nothing, so the instance passed in
 * is left as it is.
 */
package uk.co.valroro.feature.invite.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class InviteFragment_MembersInjector implements MembersInjector<InviteFragment> {
  @Override
  public void injectMembers(InviteFragment instance) {
  }
}

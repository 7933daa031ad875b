/*
 * Builds the friend-request dialog around an error-code mapper. get() fetches the mapper from its
 * provider, and newInstance passes it to the constructor.
 */
package uk.co.valroro.feature.member.follower.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Under the Reusable scope Dagger may return a dialog it already built, so callers should not
 * count on getting a fresh one.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class FriendRequestDialog_Factory implements Factory<FriendRequestDialog> {
  public Provider mapperProvider;

  @Override
  public FriendRequestDialog get() {
    return newInstance((FriendRequestDialog.ErrorCodeMapper) mapperProvider.get());
  }

  public static FriendRequestDialog newInstance(FriendRequestDialog.ErrorCodeMapper mapper) {
    return new FriendRequestDialog(mapper);
  }
}

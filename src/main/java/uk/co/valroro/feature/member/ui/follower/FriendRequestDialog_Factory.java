/*
 * Dagger factory for FriendRequestDialog, whose only constructor dependency is an ErrorCodeMapper.
 * get asks the stored provider for a mapper and passes it to newInstance, which calls the
 * constructor directly.
 */
package uk.co.valroro.feature.member.ui.follower;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FriendRequestDialog_Factory implements Factory<FriendRequestDialog> {
  private final Provider<FriendRequestDialog.ErrorCodeMapper> errorCodeMapperProvider;

  public FriendRequestDialog_Factory(
      Provider<FriendRequestDialog.ErrorCodeMapper> errorCodeMapperProvider) {
    this.errorCodeMapperProvider = errorCodeMapperProvider;
  }

  @Override
  public FriendRequestDialog get() {
    // Each get call queries the provider again, and whether the same mapper comes back depends on
    // that provider's binding.
    return newInstance(errorCodeMapperProvider.get());
  }

  public static FriendRequestDialog_Factory create(
      Provider<FriendRequestDialog.ErrorCodeMapper> errorCodeMapperProvider) {
    return new FriendRequestDialog_Factory(errorCodeMapperProvider);
  }

  // Static entry point that needs no provider, for callers that already hold a mapper.
  public static FriendRequestDialog newInstance(FriendRequestDialog.ErrorCodeMapper errorCodeMapper) {
    return new FriendRequestDialog(errorCodeMapper);
  }
}

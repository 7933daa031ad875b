/*
 * Dagger factory for GroupMembershipConverter that calls its constructor directly, with no module.
 * get() resolves a GroupMapper and then a FriendMapper from the stored providers and passes both,
 * in that order, to newInstance, which constructs the converter.
 */
package uk.co.valroro.feature.group.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.FriendMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupMembershipConverter_Factory implements Factory<GroupMembershipConverter> {
  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<FriendMapper> friendMapperProvider;

  public GroupMembershipConverter_Factory(Provider<GroupMapper> groupMapperProvider,
      Provider<FriendMapper> friendMapperProvider) {
    this.groupMapperProvider = groupMapperProvider;
    this.friendMapperProvider = friendMapperProvider;
  }

  @Override
  public GroupMembershipConverter get() {
    // A new converter is built on each call; whether the mappers are shared depends on what the
    // providers return.
    return newInstance(groupMapperProvider.get(), friendMapperProvider.get());
  }

  public static GroupMembershipConverter_Factory create(Provider<GroupMapper> groupMapperProvider,
      Provider<FriendMapper> friendMapperProvider) {
    return new GroupMembershipConverter_Factory(groupMapperProvider, friendMapperProvider);
  }

  /**
   * The argument order must match the GroupMembershipConverter constructor: group mapper first,
   * friend mapper second.
   */
  public static GroupMembershipConverter newInstance(GroupMapper groupMapper, FriendMapper friendMapper) {
    return new GroupMembershipConverter(groupMapper, friendMapper);
  }
}

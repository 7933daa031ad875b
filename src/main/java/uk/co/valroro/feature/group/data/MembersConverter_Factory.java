/*
 * Dagger factory for MembersConverter that calls its constructor directly, with no module. get()
 * resolves a GroupMapper, then a FriendMapper, and passes both to newInstance, which constructs a
 * new converter.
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
public final class MembersConverter_Factory implements Factory<MembersConverter> {
  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<FriendMapper> friendMapperProvider;

  public MembersConverter_Factory(Provider<GroupMapper> groupMapperProvider,
      Provider<FriendMapper> friendMapperProvider) {
    this.groupMapperProvider = groupMapperProvider;
    this.friendMapperProvider = friendMapperProvider;
  }

  @Override
  public MembersConverter get() {
    // Nothing is cached here, so every call yields a new MembersConverter built from fresh
    // provider reads.
    return newInstance(groupMapperProvider.get(), friendMapperProvider.get());
  }

  public static MembersConverter_Factory create(Provider<GroupMapper> groupMapperProvider,
      Provider<FriendMapper> friendMapperProvider) {
    return new MembersConverter_Factory(groupMapperProvider, friendMapperProvider);
  }

  /**
   * The argument order follows the MembersConverter constructor, group mapper before friend
   * mapper.
   */
  public static MembersConverter newInstance(GroupMapper groupMapper, FriendMapper friendMapper) {
    return new MembersConverter(groupMapper, friendMapper);
  }
}

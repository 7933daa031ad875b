/*
 * Dagger factory that builds a ConversationMessageMapper from a FriendMapper obtained through an
 * injected Provider.
 */
package uk.co.valroro.feature.message.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.FriendMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConversationMessageMapper_Factory implements Factory<ConversationMessageMapper> {
  /**
   * Queried on every get, so whether the FriendMapper is shared depends on how this Provider is
   * bound.
   */
  private final Provider<FriendMapper> friendMapperProvider;

  public ConversationMessageMapper_Factory(Provider<FriendMapper> friendMapperProvider) {
    this.friendMapperProvider = friendMapperProvider;
  }

  @Override
  public ConversationMessageMapper get() {
    // Each call constructs a new ConversationMessageMapper; nothing is cached in this factory.
    return newInstance(friendMapperProvider.get());
  }

  public static ConversationMessageMapper_Factory create(
      Provider<FriendMapper> friendMapperProvider) {
    return new ConversationMessageMapper_Factory(friendMapperProvider);
  }

  /**
   * Static path that bypasses providers, for callers that already hold a FriendMapper.
   */
  public static ConversationMessageMapper newInstance(FriendMapper friendMapper) {
    return new ConversationMessageMapper(friendMapper);
  }
}

/*
 * Builds the friends-and-followings repository from a Retrofit client, a friend mapper and a
 * configuration getter. get() reads the three providers in that order, casts each value and hands
 * them to newInstance, which calls the constructor. newInstance can also be called directly with
 * values already in hand.
 */
package uk.co.valroro.feature.member.follower.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.data.FriendMapper;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FriendsAndFollowingsRepository_Factory implements Factory<FriendsAndFollowingsRepository> {
  public Provider retrofitProvider;

  public Provider mapperProvider;

  public Provider configurationProvider;

  @Override
  public FriendsAndFollowingsRepository get() {
    // A new repository is created on each call, with arguments in the constructor's order.
    return newInstance((Retrofit) retrofitProvider.get(), (FriendMapper) mapperProvider.get(),
        (GetConfiguration) configurationProvider.get());
  }

  public static FriendsAndFollowingsRepository newInstance(Retrofit retrofit,
      FriendMapper mapper, GetConfiguration configuration) {
    return new FriendsAndFollowingsRepository(retrofit, mapper, configuration);
  }
}

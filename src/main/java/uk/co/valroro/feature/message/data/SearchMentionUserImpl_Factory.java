/*
 * Dagger factory that builds a SearchMentionUserImpl from a Retrofit instance and a FriendMapper,
 * each supplied by an injected Provider.
 */
package uk.co.valroro.feature.message.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.data.FriendMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchMentionUserImpl_Factory implements Factory<SearchMentionUserImpl> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Both providers are queried on every get, so reuse of the Retrofit instance or the mapper
   * depends on their bindings, not on this factory.
   */
  private final Provider<FriendMapper> friendMapperProvider;

  public SearchMentionUserImpl_Factory(Provider<Retrofit> retrofitProvider,
      Provider<FriendMapper> friendMapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.friendMapperProvider = friendMapperProvider;
  }

  @Override
  public SearchMentionUserImpl get() {
    // Retrofit is resolved before the FriendMapper, in constructor order; each call returns a new
    // SearchMentionUserImpl and nothing is cached.
    return newInstance(retrofitProvider.get(), friendMapperProvider.get());
  }

  /**
   * Static creation path that wraps the providers without resolving them until get is called.
   */
  public static SearchMentionUserImpl_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<FriendMapper> friendMapperProvider) {
    return new SearchMentionUserImpl_Factory(retrofitProvider, friendMapperProvider);
  }

  /**
   * Direct construction from ready instances, bypassing providers.
   */
  public static SearchMentionUserImpl newInstance(Retrofit retrofit, FriendMapper friendMapper) {
    return new SearchMentionUserImpl(retrofit, friendMapper);
  }
}

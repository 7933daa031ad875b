/*
 * Supplies FriendRequestsRepository to Dagger with three dependencies: Retrofit, a FriendMapper
 * and a SendRequestError.Factory. Each get pulls one value from every provider and constructs a
 * repository through newInstance. With dagger.Reusable scope, Dagger may reuse a built repository,
 * but this class never does.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.data.FriendMapper;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class FriendRequestsRepository_Factory implements Factory<FriendRequestsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<FriendMapper> mapperProvider;

  /**
   * SendRequestError_Factory_Factory produces this type.
   */
  private final Provider<SendRequestError.Factory> errorFactoryProvider;

  public FriendRequestsRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<FriendMapper> mapperProvider,
      Provider<SendRequestError.Factory> errorFactoryProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mapperProvider = mapperProvider;
    this.errorFactoryProvider = errorFactoryProvider;
  }

  @Override
  public FriendRequestsRepository get() {
    return newInstance(retrofitProvider.get(), mapperProvider.get(), errorFactoryProvider.get());
  }

  public static FriendRequestsRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<FriendMapper> mapperProvider,
      Provider<SendRequestError.Factory> errorFactoryProvider) {
    return new FriendRequestsRepository_Factory(retrofitProvider, mapperProvider, errorFactoryProvider);
  }

  public static FriendRequestsRepository newInstance(Retrofit retrofit, FriendMapper mapper,
      SendRequestError.Factory errorFactory) {
    // The argument order must match FriendRequestsRepository's constructor, because the retrofit,
    // mapper and errorFactory parameters are positional.
    return new FriendRequestsRepository(retrofit, mapper, errorFactory);
  }
}

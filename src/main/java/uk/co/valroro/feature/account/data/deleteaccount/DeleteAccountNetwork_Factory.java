/*
 * Dagger factory that builds a DeleteAccountNetwork from a GsonBuilder and a Retrofit instance,
 * each pulled from its provider when get runs. create wraps the two providers for the component.
 * newInstance is the direct constructor call that get delegates to, so its argument order must
 * follow the DeleteAccountNetwork constructor.
 */
package uk.co.valroro.feature.account.data.deleteaccount;

import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * No scope is recorded for this binding, so each call to get builds a new DeleteAccountNetwork
 * with fresh provider lookups.
 */
@DaggerGenerated
@QualifierMetadata("uk.co.valroro.lib.network.BaseGsonBuilder")
@ScopeMetadata
public final class DeleteAccountNetwork_Factory implements Factory<DeleteAccountNetwork> {
  private final Provider<GsonBuilder> gsonBuilderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public DeleteAccountNetwork_Factory(Provider<GsonBuilder> gsonBuilderProvider,
      Provider<Retrofit> retrofitProvider) {
    this.gsonBuilderProvider = gsonBuilderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeleteAccountNetwork get() {
    return newInstance(gsonBuilderProvider.get(), retrofitProvider.get());
  }

  public static DeleteAccountNetwork_Factory create(Provider<GsonBuilder> gsonBuilderProvider,
      Provider<Retrofit> retrofitProvider) {
    return new DeleteAccountNetwork_Factory(gsonBuilderProvider, retrofitProvider);
  }

  public static DeleteAccountNetwork newInstance(GsonBuilder gsonBuilder, Retrofit retrofit) {
    return new DeleteAccountNetwork(gsonBuilder, retrofit);
  }
}

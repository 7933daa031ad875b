/*
 * Dagger factory that builds a SendEmailConfirmation from the Retrofit instance its provider
 * returns, looking the provider up afresh on each get call. create and newInstance are the static
 * entry points for provider-based or direct construction.
 */
package uk.co.valroro.feature.account.data.email;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class SendEmailConfirmation_Factory implements Factory<SendEmailConfirmation> {
  private final Provider<Retrofit> retrofitProvider;

  public SendEmailConfirmation_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SendEmailConfirmation get() {
    // No caching happens here despite the Reusable scope metadata, so two calls yield two objects.
    return newInstance(retrofitProvider.get());
  }

  public static SendEmailConfirmation_Factory create(Provider<Retrofit> retrofitProvider) {
    return new SendEmailConfirmation_Factory(retrofitProvider);
  }

  public static SendEmailConfirmation newInstance(Retrofit retrofit) {
    return new SendEmailConfirmation(retrofit);
  }
}

/*
 * Dagger factory that builds a ConversationsRepository from a Retrofit instance and a
 * ConversationsConverter, each supplied by an injected Provider.
 */
package uk.co.valroro.feature.message.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConversationsRepository_Factory implements Factory<ConversationsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * This provider is typically backed by ConversationsConverter_Factory, so the converter's own
   * mapper dependencies are resolved when get runs.
   */
  private final Provider<ConversationsConverter> converterProvider;

  public ConversationsRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ConversationsConverter> converterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public ConversationsRepository get() {
    // Retrofit is resolved before the converter, in constructor order; each call returns a new
    // repository, and nothing is cached here.
    return newInstance(retrofitProvider.get(), converterProvider.get());
  }

  /**
   * Stores the providers without calling them, so nothing is built until get is called.
   */
  public static ConversationsRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ConversationsConverter> converterProvider) {
    return new ConversationsRepository_Factory(retrofitProvider, converterProvider);
  }

  /**
   * Direct construction from ready instances, skipping providers.
   */
  public static ConversationsRepository newInstance(Retrofit retrofit,
      ConversationsConverter converter) {
    return new ConversationsRepository(retrofit, converter);
  }
}

/*
 * Builds PostUploadedRepository objects from a PubNubClient provider. The Singleton scope appears
 * only in the annotation: get() itself creates a new repository on every call. Any reuse of a
 * single instance has to come from whatever holds this factory.
 */
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class PostUploadedRepository_Factory implements Factory<PostUploadedRepository> {
  private final Provider<PubNubClient> pubNubClientProvider;

  public PostUploadedRepository_Factory(Provider<PubNubClient> pubNubClientProvider) {
    this.pubNubClientProvider = pubNubClientProvider;
  }

  @Override
  public PostUploadedRepository get() {
    // The PubNubClient is fetched when get() runs, not when the factory is built.
    return newInstance(pubNubClientProvider.get());
  }

  public static PostUploadedRepository_Factory create(Provider<PubNubClient> pubNubClientProvider) {
    return new PostUploadedRepository_Factory(pubNubClientProvider);
  }

  public static PostUploadedRepository newInstance(PubNubClient pubNubClient) {
    return new PostUploadedRepository(pubNubClient);
  }
}

/*
 * Builds ProcessingPosts around a PubNubClient. get() takes the client from the stored provider
 * and passes it to newInstance, and create() wraps a provider for use by a component.
 */
package uk.co.valroro.feature.post.ui.create;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.pubnub.PubNubClient;

/**
 * Singleton scope metadata tells the component to keep one ProcessingPosts. The factory itself
 * still constructs a new one on each get(), so the single instance depends on the component
 * caching the result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProcessingPosts_Factory implements Factory<ProcessingPosts> {
  private final Provider<PubNubClient> pubNubClientProvider;

  public ProcessingPosts_Factory(Provider<PubNubClient> pubNubClientProvider) {
    this.pubNubClientProvider = pubNubClientProvider;
  }

  @Override
  public ProcessingPosts get() {
    return newInstance(pubNubClientProvider.get());
  }

  public static ProcessingPosts_Factory create(Provider<PubNubClient> pubNubClientProvider) {
    return new ProcessingPosts_Factory(pubNubClientProvider);
  }

  public static ProcessingPosts newInstance(PubNubClient pubNubClient) {
    return new ProcessingPosts(pubNubClient);
  }
}

/*
 * Supplies ArticleConverter instances to Dagger's object graph. get() asks the held provider for a
 * GetRequiredSubscription on every call and passes it to newInstance, which runs the constructor.
 * create wraps a provider for use by the graph, while newInstance lets a caller build a converter
 * from a dependency it already holds.
 */
package uk.co.valroro.feature.article.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleConverter_Factory implements Factory<ArticleConverter> {
  private final Provider<GetRequiredSubscription> getRequiredSubscriptionProvider;

  public ArticleConverter_Factory(
      Provider<GetRequiredSubscription> getRequiredSubscriptionProvider) {
    this.getRequiredSubscriptionProvider = getRequiredSubscriptionProvider;
  }

  @Override
  public ArticleConverter get() {
    // A new converter is built on each call, so whether converters share a subscription object
    // depends only on how the provider is bound.
    return newInstance(getRequiredSubscriptionProvider.get());
  }

  public static ArticleConverter_Factory create(
      Provider<GetRequiredSubscription> getRequiredSubscriptionProvider) {
    return new ArticleConverter_Factory(getRequiredSubscriptionProvider);
  }

  public static ArticleConverter newInstance(GetRequiredSubscription getRequiredSubscription) {
    return new ArticleConverter(getRequiredSubscription);
  }
}

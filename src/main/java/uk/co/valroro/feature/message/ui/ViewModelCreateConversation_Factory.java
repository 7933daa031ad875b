/*
 * Builds ViewModelCreateConversation objects for dependency injection. get() pulls a
 * ConversationsRepository from its provider and passes it to newInstance, which calls the
 * constructor, so every get() returns a new view model.
 */
package uk.co.valroro.feature.message.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.message.data.ConversationsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelCreateConversation_Factory implements Factory<ViewModelCreateConversation> {
  private final Provider<ConversationsRepository> repositoryProvider;

  public ViewModelCreateConversation_Factory(
      Provider<ConversationsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModelCreateConversation get() {
    // The repository is fetched on every call; whether calls share one instance depends on the
    // provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static ViewModelCreateConversation_Factory create(
      Provider<ConversationsRepository> repositoryProvider) {
    return new ViewModelCreateConversation_Factory(repositoryProvider);
  }

  public static ViewModelCreateConversation newInstance(ConversationsRepository repository) {
    return new ViewModelCreateConversation(repository);
  }
}

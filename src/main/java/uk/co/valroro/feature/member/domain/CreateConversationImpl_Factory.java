/*
 * Builds a CreateConversationImpl from a ConversationsRepository that a Provider supplies. get()
 * asks the provider for a repository and passes it to newInstance, which is the one place the
 * CreateConversationImpl constructor is called.
 */
package uk.co.valroro.feature.member.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.message.data.ConversationsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateConversationImpl_Factory implements Factory<CreateConversationImpl> {
  private final Provider<ConversationsRepository> repositoryProvider;

  public CreateConversationImpl_Factory(Provider<ConversationsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateConversationImpl get() {
    // The provider is asked again on each call, so whether the same repository comes back depends
    // on how that binding is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static CreateConversationImpl_Factory create(
      Provider<ConversationsRepository> repositoryProvider) {
    return new CreateConversationImpl_Factory(repositoryProvider);
  }

  public static CreateConversationImpl newInstance(ConversationsRepository repository) {
    return new CreateConversationImpl(repository);
  }
}

/*
 * Supplies the CreateConversation binding by taking a CreateConversationImpl from a Provider and
 * passing it to the Module singleton's provideCreateConversation method. Consumers therefore
 * depend on the interface type, not on the implementation. get() and the static
 * provideCreateConversation share that path, and the static form can be called directly with an
 * impl that is already built.
 */
package uk.co.valroro.feature.member.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateConversationImpl_Module_ProvideGetOnBoarding$app_releaseFactory implements Factory<CreateConversation> {
  private final Provider<CreateConversationImpl> implProvider;

  public CreateConversationImpl_Module_ProvideGetOnBoarding$app_releaseFactory(
      Provider<CreateConversationImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public CreateConversation get() {
    return provideCreateConversation(implProvider.get());
  }

  public static CreateConversationImpl_Module_ProvideGetOnBoarding$app_releaseFactory create(
      Provider<CreateConversationImpl> implProvider) {
    return new CreateConversationImpl_Module_ProvideGetOnBoarding$app_releaseFactory(implProvider);
  }

  public static CreateConversation provideCreateConversation(CreateConversationImpl impl) {
    CreateConversation conversation = CreateConversationImpl.Module.INSTANCE.provideCreateConversation(impl);
    // If the module method returns null, the call fails here with an exception and the null never
    // reaches an injection site.
    Preconditions.checkNotNullFromProvides(conversation);
    return conversation;
  }
}

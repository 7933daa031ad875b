// Dagger factory for uk.co.valroro.feature.member.domain.CreateConversationImpl.Module.provideCreateConversation, under the name the generated component calls.
package uk.co.valroro.feature.member.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Turns a CreateConversationImpl from its provider into a CreateConversation through the module's
 * provideCreateConversation.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CreateConversationImpl_Module_ProvideCreateConversationFactory implements Factory<uk.co.valroro.feature.member.domain.CreateConversation> {
  // Queried on every get; nothing is cached here.
  private final Provider<uk.co.valroro.feature.member.domain.CreateConversationImpl> p0Provider;

  public CreateConversationImpl_Module_ProvideCreateConversationFactory(Provider<uk.co.valroro.feature.member.domain.CreateConversationImpl> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public uk.co.valroro.feature.member.domain.CreateConversation get() {
    // Each call asks the provider and the module anew, so whether callers share an instance
    // depends on the provider.
    return provideCreateConversation(p0Provider.get());
  }

  public static CreateConversationImpl_Module_ProvideCreateConversationFactory create(Provider<uk.co.valroro.feature.member.domain.CreateConversationImpl> p0Provider) {
    return new CreateConversationImpl_Module_ProvideCreateConversationFactory(p0Provider);
  }

  public static uk.co.valroro.feature.member.domain.CreateConversation provideCreateConversation(uk.co.valroro.feature.member.domain.CreateConversationImpl p0) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(uk.co.valroro.feature.member.domain.CreateConversationImpl.Module.INSTANCE.provideCreateConversation(p0));
  }
}

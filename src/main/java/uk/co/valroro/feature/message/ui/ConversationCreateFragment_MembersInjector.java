/*
 * MembersInjector that fills the navigationHandler field of a ConversationCreateFragment.
 * injectMembers takes a value from the stored provider on every call and passes it to the static
 * injectNavigationHandler, which assigns the field directly.
 */
package uk.co.valroro.feature.message.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class ConversationCreateFragment_MembersInjector implements MembersInjector<ConversationCreateFragment> {
  private final Provider<INavigationHandler> navigationHandlerProvider;

  public ConversationCreateFragment_MembersInjector(
      Provider<INavigationHandler> navigationHandlerProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<ConversationCreateFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new ConversationCreateFragment_MembersInjector(navigationHandlerProvider);
  }

  @Override
  public void injectMembers(ConversationCreateFragment instance) {
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  /**
   * Static, so a caller holding an INavigationHandler can set the field without building an
   * injector.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.message.ui.ConversationCreateFragment.navigationHandler")
  public static void injectNavigationHandler(ConversationCreateFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}

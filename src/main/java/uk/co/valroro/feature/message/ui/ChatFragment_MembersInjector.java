/*
 * MembersInjector that sets the navigationHandler field of a ChatFragment. Each injectMembers call
 * takes a value from the stored Provider and passes it to the static injectNavigationHandler,
 * which writes the field directly.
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
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<INavigationHandler> navigationHandlerProvider;

  public ChatFragment_MembersInjector(Provider<INavigationHandler> navigationHandlerProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new ChatFragment_MembersInjector(navigationHandlerProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance. The field must be visible from
   * this package for the direct assignment to compile.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.message.ui.ChatFragment.navigationHandler")
  public static void injectNavigationHandler(ChatFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}

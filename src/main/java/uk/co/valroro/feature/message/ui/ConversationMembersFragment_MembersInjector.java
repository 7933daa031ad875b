/*
 * MembersInjector that sets the navigationHandler field of a ConversationMembersFragment.
 * injectMembers takes one value from the provider per call and hands it to the static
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
public final class ConversationMembersFragment_MembersInjector implements MembersInjector<ConversationMembersFragment> {
  private final Provider<INavigationHandler> navigationHandlerProvider;

  public ConversationMembersFragment_MembersInjector(
      Provider<INavigationHandler> navigationHandlerProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<ConversationMembersFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new ConversationMembersFragment_MembersInjector(navigationHandlerProvider);
  }

  @Override
  public void injectMembers(ConversationMembersFragment instance) {
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  /**
   * Static, so the field can be set from a value the caller already holds, with no provider.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.message.ui.ConversationMembersFragment.navigationHandler")
  public static void injectNavigationHandler(ConversationMembersFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}

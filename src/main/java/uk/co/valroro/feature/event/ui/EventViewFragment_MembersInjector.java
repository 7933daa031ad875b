/*
 * Fills the five injected fields of an EventViewFragment: button navigation, server URL,
 * navigation handler, event time factory and error mapper. injectMembers reads each provider once
 * and passes the value to a static setter that assigns the fragment's field directly. The setters
 * can also be called on their own by code that already holds its values.
 */
package uk.co.valroro.feature.event.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.ButtonNavigation;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;
import uk.co.valroro.lib.network.ServerUrl;

@QualifierMetadata("uk.co.valroro.lib.network.ServerUrl")
@DaggerGenerated
public final class EventViewFragment_MembersInjector implements MembersInjector<EventViewFragment> {
  private final Provider<ButtonNavigation> buttonNavigationProvider;

  /**
   * Supplies the String bound under the ServerUrl qualifier; an unqualified String binding would
   * not satisfy it.
   */
  private final Provider<String> serverUrlProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<EventTimeFactory> eventTimeFactoryProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Keeps the providers unresolved until injectMembers runs.
   */
  public EventViewFragment_MembersInjector(Provider<ButtonNavigation> buttonNavigationProvider,
      Provider<String> serverUrlProvider, Provider<INavigationHandler> navigationHandlerProvider,
      Provider<EventTimeFactory> eventTimeFactoryProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.buttonNavigationProvider = buttonNavigationProvider;
    this.serverUrlProvider = serverUrlProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.eventTimeFactoryProvider = eventTimeFactoryProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  /**
   * Returns only the MembersInjector interface and takes the providers in the same order as the
   * constructor.
   */
  public static MembersInjector<EventViewFragment> create(
      Provider<ButtonNavigation> buttonNavigationProvider, Provider<String> serverUrlProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<EventTimeFactory> eventTimeFactoryProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new EventViewFragment_MembersInjector(buttonNavigationProvider, serverUrlProvider, navigationHandlerProvider, eventTimeFactoryProvider, errorMapperProvider);
  }

  @Override
  public void injectMembers(EventViewFragment instance) {
    // Button navigation is set before the server URL, and the rest follow in declared order; a
    // provider that throws stops injection and leaves the later fields unset.
    injectButtonNavigation(instance, buttonNavigationProvider.get());
    injectServerUrl(instance, serverUrlProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectEventTimeFactory(instance, eventTimeFactoryProvider.get());
    injectErrorMapper(instance, errorMapperProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventViewFragment.buttonNavigation")
  public static void injectButtonNavigation(EventViewFragment instance,
      ButtonNavigation buttonNavigation) {
    instance.buttonNavigation = buttonNavigation;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventViewFragment.serverUrl")
  @ServerUrl
  public static void injectServerUrl(EventViewFragment instance, String serverUrl) {
    instance.serverUrl = serverUrl;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventViewFragment.navigationHandler")
  public static void injectNavigationHandler(EventViewFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventViewFragment.eventTimeFactory")
  public static void injectEventTimeFactory(EventViewFragment instance,
      EventTimeFactory eventTimeFactory) {
    instance.eventTimeFactory = eventTimeFactory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventViewFragment.errorMapper")
  public static void injectErrorMapper(EventViewFragment instance, ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }
}

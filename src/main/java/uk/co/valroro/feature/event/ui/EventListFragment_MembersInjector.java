/*
 * Fills the four injected fields of an EventListFragment: navigation handler, button navigation,
 * event time factory and error mapper. injectMembers reads each provider once and passes the value
 * to a static setter that assigns the fragment's field directly. The setters can also be called on
 * their own by code that already holds the values.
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

@QualifierMetadata
@DaggerGenerated
public final class EventListFragment_MembersInjector implements MembersInjector<EventListFragment> {
  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<ButtonNavigation> buttonNavigationProvider;

  private final Provider<EventTimeFactory> eventTimeFactoryProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Only stores the providers; none is resolved until injectMembers runs.
   */
  public EventListFragment_MembersInjector(Provider<INavigationHandler> navigationHandlerProvider,
      Provider<ButtonNavigation> buttonNavigationProvider,
      Provider<EventTimeFactory> eventTimeFactoryProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.buttonNavigationProvider = buttonNavigationProvider;
    this.eventTimeFactoryProvider = eventTimeFactoryProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on that interface.
   */
  public static MembersInjector<EventListFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<ButtonNavigation> buttonNavigationProvider,
      Provider<EventTimeFactory> eventTimeFactoryProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new EventListFragment_MembersInjector(navigationHandlerProvider, buttonNavigationProvider, eventTimeFactoryProvider, errorMapperProvider);
  }

  @Override
  public void injectMembers(EventListFragment instance) {
    // Fields are set in a fixed order, navigation handler first and error mapper last; a provider
    // that throws leaves the later fields unset, since nothing here catches it.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectButtonNavigation(instance, buttonNavigationProvider.get());
    injectEventTimeFactory(instance, eventTimeFactoryProvider.get());
    injectErrorMapper(instance, errorMapperProvider.get());
  }

  /**
   * The annotation records which field this setter writes; the direct assignment needs that field
   * to be visible from this package, so it cannot be private.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventListFragment.navigationHandler")
  public static void injectNavigationHandler(EventListFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventListFragment.buttonNavigation")
  public static void injectButtonNavigation(EventListFragment instance,
      ButtonNavigation buttonNavigation) {
    instance.buttonNavigation = buttonNavigation;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventListFragment.eventTimeFactory")
  public static void injectEventTimeFactory(EventListFragment instance,
      EventTimeFactory eventTimeFactory) {
    instance.eventTimeFactory = eventTimeFactory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventListFragment.errorMapper")
  public static void injectErrorMapper(EventListFragment instance, ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }
}

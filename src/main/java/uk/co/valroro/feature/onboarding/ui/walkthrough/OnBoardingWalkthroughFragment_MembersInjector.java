/*
 * Fills three fields of OnBoardingWalkthroughFragment from providers supplied at creation: the
 * event bus factory, the server URL string and AppEvents. injectMembers reads each provider once
 * per call, in that order, and hands each value to a static setter. The static setters can also be
 * called on their own to set a single field.
 */
package uk.co.valroro.feature.onboarding.ui.walkthrough;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

import uk.co.valroro.lib.appevents.AppEvents;

@QualifierMetadata
@DaggerGenerated
public final class OnBoardingWalkthroughFragment_MembersInjector implements MembersInjector<OnBoardingWalkthroughFragment> {
   private final Provider<NativeWebViewEventBus.Factory> nativeWebViewEventBusFactoryProvider;

   private final Provider<String> serverUrlProvider;

   private final Provider<AppEvents> appEventsProvider;

   /**
    * Only the providers are kept, not their values, so each injectMembers call fetches current
    * values.
    */
   public OnBoardingWalkthroughFragment_MembersInjector(Provider<NativeWebViewEventBus.Factory> nativeWebViewEventBusFactoryProvider,
         Provider<String> serverUrlProvider, Provider<AppEvents> appEventsProvider) {
      this.nativeWebViewEventBusFactoryProvider = nativeWebViewEventBusFactoryProvider;
      this.serverUrlProvider = serverUrlProvider;
      this.appEventsProvider = appEventsProvider;
   }

   public static MembersInjector<OnBoardingWalkthroughFragment> create(Provider<NativeWebViewEventBus.Factory> nativeWebViewEventBusFactoryProvider,
         Provider<String> serverUrlProvider, Provider<AppEvents> appEventsProvider) {
      return new OnBoardingWalkthroughFragment_MembersInjector(nativeWebViewEventBusFactoryProvider, serverUrlProvider, appEventsProvider);
   }

   @Override
   public void injectMembers(OnBoardingWalkthroughFragment instance) {
      // Each setter is a plain assignment with no check, so whatever a provider returns, including
      // null, is stored as is.
      injectNativeWebViewEventBusFactory(instance, nativeWebViewEventBusFactoryProvider.get());
      injectServerUrl(instance, serverUrlProvider.get());
      injectAppEvents(instance, appEventsProvider.get());
   }
   /**
    * Assigns the field directly, which requires the field to be visible from this package rather
    * than private.
    */
   public static void injectNativeWebViewEventBusFactory(OnBoardingWalkthroughFragment instance, NativeWebViewEventBus.Factory eventBusFactory) {
      instance.nativeWebViewEventBusFactory = eventBusFactory;
   }

   public static void injectServerUrl(OnBoardingWalkthroughFragment instance, String serverUrl) {
      instance.serverUrl = serverUrl;
   }

   public static void injectAppEvents(OnBoardingWalkthroughFragment instance, AppEvents appEvents) {
      instance.appEvents = appEvents;
   }
}

/*
 * Builds NotificationCentreViewModel from seven providers: a saved-state handle, the Application,
 * an analytics client and four notification use cases. get pulls one value from each provider and
 * passes them to newInstance in the constructor's parameter order. create and the constructor only
 * store the providers, so nothing is resolved until get runs. The scope metadata carries no scope,
 * and each get constructs a new view model.
 */
package uk.co.valroro.feature.notification.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.notification.domain.GetNotificationActivities;
import uk.co.valroro.feature.notification.domain.MarkActivitySeen;
import uk.co.valroro.feature.notification.domain.MarkAllAsRead;
import uk.co.valroro.feature.notification.domain.ResetUnreadActivitiesCounter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationCentreViewModel_Factory implements Factory<NotificationCentreViewModel> {
  /**
   * Supplied through a provider like the other six, so each view model receives whatever handle
   * the binding yields at creation time.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<GetNotificationActivities> getNotificationActivitiesProvider;

  private final Provider<MarkAllAsRead> markAllAsReadProvider;

  private final Provider<ResetUnreadActivitiesCounter> resetUnreadActivitiesCounterProvider;

  private final Provider<MarkActivitySeen> markActivitySeenProvider;

  public NotificationCentreViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<GetNotificationActivities> getNotificationActivitiesProvider,
      Provider<MarkAllAsRead> markAllAsReadProvider,
      Provider<ResetUnreadActivitiesCounter> resetUnreadActivitiesCounterProvider,
      Provider<MarkActivitySeen> markActivitySeenProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.getNotificationActivitiesProvider = getNotificationActivitiesProvider;
    this.markAllAsReadProvider = markAllAsReadProvider;
    this.resetUnreadActivitiesCounterProvider = resetUnreadActivitiesCounterProvider;
    this.markActivitySeenProvider = markActivitySeenProvider;
  }

  @Override
  public NotificationCentreViewModel get() {
    // The providers are read in the constructor's parameter order. Because all seven types differ,
    // a mismatched reorder fails to compile instead of silently passing the wrong value.
    return newInstance(savedStateHandleProvider.get(), applicationProvider.get(), analyticsClientProvider.get(), getNotificationActivitiesProvider.get(), markAllAsReadProvider.get(), resetUnreadActivitiesCounterProvider.get(), markActivitySeenProvider.get());
  }

  public static NotificationCentreViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<GetNotificationActivities> getNotificationActivitiesProvider,
      Provider<MarkAllAsRead> markAllAsReadProvider,
      Provider<ResetUnreadActivitiesCounter> resetUnreadActivitiesCounterProvider,
      Provider<MarkActivitySeen> markActivitySeenProvider) {
    // No provider is called here, so building the factory resolves nothing.
    return new NotificationCentreViewModel_Factory(savedStateHandleProvider, applicationProvider, analyticsClientProvider, getNotificationActivitiesProvider, markAllAsReadProvider, resetUnreadActivitiesCounterProvider, markActivitySeenProvider);
  }

  public static NotificationCentreViewModel newInstance(SavedStateHandle savedStateHandle,
      Application application, AnalyticsClient analyticsClient,
      GetNotificationActivities getNotificationActivities, MarkAllAsRead markAllAsRead,
      ResetUnreadActivitiesCounter resetUnreadActivitiesCounter, MarkActivitySeen markActivitySeen) {
    // Public and static, so a caller that already holds the values can build the view model
    // without providers. It adds no checks, so null arguments reach the constructor unchanged.
    return new NotificationCentreViewModel(savedStateHandle, application, analyticsClient, getNotificationActivities, markAllAsRead, resetUnreadActivitiesCounter, markActivitySeen);
  }
}

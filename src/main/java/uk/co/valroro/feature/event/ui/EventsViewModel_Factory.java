/*
 * Produces EventsViewModel instances for the Dagger graph from nine providers. They cover saved
 * state, event loading, livestream status and presence, account and group observation, RSVP
 * updates, livestream availability and RSVP change handling. get resolves every provider in
 * declared order and passes the values to newInstance, which calls the view model constructor.
 * Each get therefore builds a new view model with freshly resolved dependencies. create and
 * newInstance let other code build the factory or the view model directly.
 */
package uk.co.valroro.feature.event.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.event.data.UpdateEventRsvp;
import uk.co.valroro.feature.event.domain.GetEvent;
import uk.co.valroro.feature.event.domain.IsLivestreamAvailable;
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.livestream.domain.GetLiveStreamPresence;
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
  /**
   * The SavedStateHandle comes from the graph like the other dependencies, so the component
   * calling get must be able to supply one for this view model.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetEvent> getEventProvider;

  private final Provider<ObserveLiveStreamStatus> observeLiveStreamStatusProvider;

  private final Provider<GetLiveStreamPresence> getLiveStreamPresenceProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;

  private final Provider<UpdateEventRsvp> updateEventRsvpProvider;

  private final Provider<IsLivestreamAvailable> isLivestreamAvailableProvider;

  private final Provider<OnEventRsvpChanged> onEventRsvpChangedProvider;

  /**
   * Stores the nine providers without resolving any, so constructing the factory never triggers
   * dependency creation.
   */
  public EventsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetEvent> getEventProvider,
      Provider<ObserveLiveStreamStatus> observeLiveStreamStatusProvider,
      Provider<GetLiveStreamPresence> getLiveStreamPresenceProvider,
      Provider<ObserveAccount> observeAccountProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<UpdateEventRsvp> updateEventRsvpProvider,
      Provider<IsLivestreamAvailable> isLivestreamAvailableProvider,
      Provider<OnEventRsvpChanged> onEventRsvpChangedProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getEventProvider = getEventProvider;
    this.observeLiveStreamStatusProvider = observeLiveStreamStatusProvider;
    this.getLiveStreamPresenceProvider = getLiveStreamPresenceProvider;
    this.observeAccountProvider = observeAccountProvider;
    this.observeAccountGroupsProvider = observeAccountGroupsProvider;
    this.updateEventRsvpProvider = updateEventRsvpProvider;
    this.isLivestreamAvailableProvider = isLivestreamAvailableProvider;
    this.onEventRsvpChangedProvider = onEventRsvpChangedProvider;
  }

  @Override
  public EventsViewModel get() {
    // Providers are resolved left to right in constructor order, from the SavedStateHandle to
    // OnEventRsvpChanged; if one throws, the ones after it are not called and no view model is
    // built.
    return newInstance(savedStateHandleProvider.get(), getEventProvider.get(), observeLiveStreamStatusProvider.get(), getLiveStreamPresenceProvider.get(), observeAccountProvider.get(), observeAccountGroupsProvider.get(), updateEventRsvpProvider.get(), isLivestreamAvailableProvider.get(), onEventRsvpChangedProvider.get());
  }

  /**
   * Returns a new factory on every call; the providers are kept as given and not resolved here.
   */
  public static EventsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GetEvent> getEventProvider,
      Provider<ObserveLiveStreamStatus> observeLiveStreamStatusProvider,
      Provider<GetLiveStreamPresence> getLiveStreamPresenceProvider,
      Provider<ObserveAccount> observeAccountProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<UpdateEventRsvp> updateEventRsvpProvider,
      Provider<IsLivestreamAvailable> isLivestreamAvailableProvider,
      Provider<OnEventRsvpChanged> onEventRsvpChangedProvider) {
    return new EventsViewModel_Factory(savedStateHandleProvider, getEventProvider, observeLiveStreamStatusProvider, getLiveStreamPresenceProvider, observeAccountProvider, observeAccountGroupsProvider, updateEventRsvpProvider, isLivestreamAvailableProvider, onEventRsvpChangedProvider);
  }

  /**
   * Parameter order matches the EventsViewModel constructor; the nine types all differ, so a
   * reordering here would fail to compile rather than mix up dependencies.
   */
  public static EventsViewModel newInstance(SavedStateHandle savedStateHandle, GetEvent getEvent,
      ObserveLiveStreamStatus observeLiveStreamStatus,
      GetLiveStreamPresence getLiveStreamPresence, ObserveAccount observeAccount,
      ObserveAccountGroups observeAccountGroups, UpdateEventRsvp updateEventRsvp,
      IsLivestreamAvailable isLivestreamAvailable, OnEventRsvpChanged onEventRsvpChanged) {
    return new EventsViewModel(savedStateHandle, getEvent, observeLiveStreamStatus, getLiveStreamPresence, observeAccount, observeAccountGroups, updateEventRsvp, isLivestreamAvailable, onEventRsvpChanged);
  }
}

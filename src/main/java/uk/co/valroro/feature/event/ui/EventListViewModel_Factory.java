/*
 * Produces EventListViewModel instances for the Dagger graph from providers of
 * GetEventListEntries, UpdateEventRsvp and OnEventRsvpChanged. get resolves the three providers in
 * that order and passes the results to newInstance, which calls the view model constructor. Each
 * get therefore builds a new view model.
 */
package uk.co.valroro.feature.event.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.event.data.UpdateEventRsvp;
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventListViewModel_Factory implements Factory<EventListViewModel> {
  private final Provider<GetEventListEntries> getEventListEntriesProvider;

  private final Provider<UpdateEventRsvp> updateEventRsvpProvider;

  private final Provider<OnEventRsvpChanged> onEventRsvpChangedProvider;

  public EventListViewModel_Factory(Provider<GetEventListEntries> getEventListEntriesProvider,
      Provider<UpdateEventRsvp> updateEventRsvpProvider,
      Provider<OnEventRsvpChanged> onEventRsvpChangedProvider) {
    this.getEventListEntriesProvider = getEventListEntriesProvider;
    this.updateEventRsvpProvider = updateEventRsvpProvider;
    this.onEventRsvpChangedProvider = onEventRsvpChangedProvider;
  }

  @Override
  public EventListViewModel get() {
    // Nothing is cached here, so how long one view model lives is decided by whatever code calls
    // get.
    return newInstance(getEventListEntriesProvider.get(), updateEventRsvpProvider.get(), onEventRsvpChangedProvider.get());
  }

  public static EventListViewModel_Factory create(
      Provider<GetEventListEntries> getEventListEntriesProvider,
      Provider<UpdateEventRsvp> updateEventRsvpProvider,
      Provider<OnEventRsvpChanged> onEventRsvpChangedProvider) {
    return new EventListViewModel_Factory(getEventListEntriesProvider, updateEventRsvpProvider, onEventRsvpChangedProvider);
  }

  /**
   * Both here and in get the arguments follow the EventListViewModel constructor order: entries,
   * then RSVP update, then RSVP change callback.
   */
  public static EventListViewModel newInstance(GetEventListEntries getEventListEntries,
      UpdateEventRsvp updateEventRsvp, OnEventRsvpChanged onEventRsvpChanged) {
    return new EventListViewModel(getEventListEntries, updateEventRsvp, onEventRsvpChanged);
  }
}

/*
 * Dagger factory that creates an UpcomingEventsPagingSource around the GetEvents use case, fetched
 * from its provider each time get is called.
 */
package uk.co.valroro.feature.post.ui.home.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.event.domain.GetEvents;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UpcomingEventsPagingSource_Factory implements Factory<UpcomingEventsPagingSource> {
    private final Provider<GetEvents> getEventsProvider;

    public UpcomingEventsPagingSource_Factory(Provider<GetEvents> provider) {
        this.getEventsProvider = provider;
    }

    public static UpcomingEventsPagingSource_Factory create(Provider<GetEvents> provider) {
        return new UpcomingEventsPagingSource_Factory(provider);
    }

    /**
     * Builds the source directly for callers that already hold a GetEvents.
     */
    public static UpcomingEventsPagingSource newInstance(GetEvents getevents) {
        return new UpcomingEventsPagingSource(getevents);
    }

    @Override
    public UpcomingEventsPagingSource get() {
        // Returns a new source on every call, so no instance is shared.
        return UpcomingEventsPagingSource_Factory.newInstance((GetEvents)this.getEventsProvider.get());
    }
}

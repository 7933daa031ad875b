/*
 * Wraps a NetworkGetGroups source, fixed at construction, as an ObserveAvailableGroups; each
 * invoke() passes it to GroupModule.availableGroupsSource.
 */
package uk.co.valroro.feature.group;

import io.reactivex.Observable;

import uk.co.valroro.feature.group.data.NetworkGetGroups;
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups;

/**
 * Available Groups Observer
 */
public final class AvailableGroupsObserver implements ObserveAvailableGroups {

    public final NetworkGetGroups networkGroups;

    public AvailableGroupsObserver(NetworkGetGroups networkGroups) {
        this.networkGroups = networkGroups;
    }

    @Override
    public final Observable invoke() {
        // Nothing is cached here, so every call repeats the delegation with the same stored
        // source.
        return GroupModule.availableGroupsSource(networkGroups);
    }

}

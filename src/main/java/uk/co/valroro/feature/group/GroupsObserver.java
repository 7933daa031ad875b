/*
 * Wraps a NetworkGetGroups source, fixed at construction, as an ObserveGroups; each invoke()
 * forwards it to GroupModule.groupsSource.
 */
package uk.co.valroro.feature.group;

import io.reactivex.Observable;

import uk.co.valroro.feature.group.data.NetworkGetGroups;
import uk.co.valroro.feature.group.domain.ObserveGroups;

/**
 * Groups Observer
 */
public final class GroupsObserver implements ObserveGroups{

    public final NetworkGetGroups networkGroups;

    public GroupsObserver(NetworkGetGroups networkGroups) {
        this.networkGroups = networkGroups;
    }

    @Override
    public final Observable invoke() {
        // Nothing is cached, so each call delegates again with the same source.
        return GroupModule.groupsSource(networkGroups);
    }

}

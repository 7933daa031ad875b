/*
 * Wraps a NetworkGetGroups source, fixed at construction, as an ObserveAccountGroups; each
 * invoke() hands that source to GetAccountGroupsModule.observeAccountGroups.
 */
package uk.co.valroro.feature.group;

import io.reactivex.Observable;

import uk.co.valroro.feature.group.data.NetworkGetGroups;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;

/**
 * Account Groups Observer
 */
public final class AccountGroupsObserver implements ObserveAccountGroups{

    public final NetworkGetGroups networkGroups;

    public AccountGroupsObserver(NetworkGetGroups networkGroups) {
        this.networkGroups = networkGroups;
    }

    @Override
    public final Observable invoke() {
        // Nothing is cached here, so every call repeats the delegation with the same stored
        // source.
        return GetAccountGroupsModule.observeAccountGroups(networkGroups);
    }

}

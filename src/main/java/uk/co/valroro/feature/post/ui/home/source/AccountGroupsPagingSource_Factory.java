/*
 * Dagger factory that builds a new AccountGroupsPagingSource on each get call. It pulls the
 * ObserveAccountGroups dependency from its provider at that moment, not when the factory is
 * constructed.
 */
package uk.co.valroro.feature.post.ui.home.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.group.domain.ObserveAccountGroups;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AccountGroupsPagingSource_Factory implements Factory<AccountGroupsPagingSource> {
    private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;

    public AccountGroupsPagingSource_Factory(Provider<ObserveAccountGroups> observeAccountGroupsProvider) {
        this.observeAccountGroupsProvider = observeAccountGroupsProvider;
    }

    public static AccountGroupsPagingSource_Factory create(Provider<ObserveAccountGroups> observeAccountGroupsProvider) {
        return new AccountGroupsPagingSource_Factory(observeAccountGroupsProvider);
    }

    /**
     * Lets a caller that already holds the dependency build the source directly; get goes through
     * here too, so both routes construct it the same way.
     */
    public static AccountGroupsPagingSource newInstance(ObserveAccountGroups observeAccountGroups) {
        return new AccountGroupsPagingSource(observeAccountGroups);
    }

    @Override
    public AccountGroupsPagingSource get() {
        // Nothing is cached here, so two get calls yield two distinct sources.
        return AccountGroupsPagingSource_Factory.newInstance((ObserveAccountGroups)this.observeAccountGroupsProvider.get());
    }
}

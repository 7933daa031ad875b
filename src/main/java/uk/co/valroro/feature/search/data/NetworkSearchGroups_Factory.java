/*
 * Dagger factory for NetworkSearchGroups. Unlike the other search factories here it takes no
 * Retrofit; it takes four observation use cases instead: ObserveGroups, ObserveAvailableGroups,
 * ObserveAccountGroups and ObserveAccount. create stores the providers. Each get resolves all four
 * and forwards them to newInstance, the single call site of the constructor.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups;
import uk.co.valroro.feature.group.domain.ObserveGroups;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkSearchGroups_Factory implements Factory<NetworkSearchGroups> {
  // Each provider is queried on every get call. Any sharing of the observer objects therefore
  // comes from the providers' own scoping, while the NetworkSearchGroups itself is new each time.
  private final Provider<ObserveGroups> observeGroupsProvider;

  private final Provider<ObserveAvailableGroups> observeAvailableGroupsProvider;

  private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  public NetworkSearchGroups_Factory(Provider<ObserveGroups> observeGroupsProvider,
      Provider<ObserveAvailableGroups> observeAvailableGroupsProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<ObserveAccount> observeAccountProvider) {
    this.observeGroupsProvider = observeGroupsProvider;
    this.observeAvailableGroupsProvider = observeAvailableGroupsProvider;
    this.observeAccountGroupsProvider = observeAccountGroupsProvider;
    this.observeAccountProvider = observeAccountProvider;
  }

  @Override
  public NetworkSearchGroups get() {
    // Resolution follows the constructor's parameter order: all groups, available groups, account
    // groups, then account.
    return newInstance(observeGroupsProvider.get(), observeAvailableGroupsProvider.get(), observeAccountGroupsProvider.get(), observeAccountProvider.get());
  }

  public static NetworkSearchGroups_Factory create(
      Provider<ObserveGroups> observeGroupsProvider,
      Provider<ObserveAvailableGroups> observeAvailableGroupsProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<ObserveAccount> observeAccountProvider) {
    return new NetworkSearchGroups_Factory(observeGroupsProvider, observeAvailableGroupsProvider, observeAccountGroupsProvider, observeAccountProvider);
  }

  // Lets callers with already-resolved use cases build an instance without providers.
  public static NetworkSearchGroups newInstance(ObserveGroups observeGroups,
      ObserveAvailableGroups observeAvailableGroups, ObserveAccountGroups observeAccountGroups,
      ObserveAccount observeAccount) {
    return new NetworkSearchGroups(observeGroups, observeAvailableGroups, observeAccountGroups, observeAccount);
  }
}

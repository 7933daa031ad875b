/*
 * Dagger factory for PubNubGetLiveStreamPresence, built from a PubNubClient and the ObserveAccount
 * use case. The constructor and create only store the two providers. get resolves both on each
 * call, and newInstance passes them to the presence class's constructor, client first.
 */
package uk.co.valroro.feature.livestream.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PubNubGetLiveStreamPresence_Factory implements Factory<PubNubGetLiveStreamPresence> {
  private final Provider<PubNubClient> clientProvider;

  private final Provider<ObserveAccount> accountProvider;

  public PubNubGetLiveStreamPresence_Factory(Provider<PubNubClient> clientProvider,
      Provider<ObserveAccount> accountProvider) {
    this.clientProvider = clientProvider;
    this.accountProvider = accountProvider;
  }

  // Nothing is memoised here, so two get calls return two separate presence objects, each holding
  // whatever its providers supply at that moment.
  @Override
  public PubNubGetLiveStreamPresence get() {
    return newInstance(clientProvider.get(), accountProvider.get());
  }

  public static PubNubGetLiveStreamPresence_Factory create(Provider<PubNubClient> clientProvider,
      Provider<ObserveAccount> accountProvider) {
    return new PubNubGetLiveStreamPresence_Factory(clientProvider, accountProvider);
  }

  public static PubNubGetLiveStreamPresence newInstance(PubNubClient client,
      ObserveAccount account) {
    return new PubNubGetLiveStreamPresence(client, account);
  }
}

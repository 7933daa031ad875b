/*
 * Sets a SelectGroupActivity's observeAccountGroups and observeAccount fields by direct
 * assignment, so both fields must be visible from this package. injectMembers fetches one fresh
 * value from each provider per call. The static inject methods let a caller set either field on
 * its own without a provider.
 */
package uk.co.valroro.domain.groupselect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;

@QualifierMetadata
@DaggerGenerated
public final class SelectGroupActivity_MembersInjector implements MembersInjector<SelectGroupActivity> {
  private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  /**
   * The providers are only stored here; they are first queried when injectMembers runs.
   */
  public SelectGroupActivity_MembersInjector(
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<ObserveAccount> observeAccountProvider) {
    this.observeAccountGroupsProvider = observeAccountGroupsProvider;
    this.observeAccountProvider = observeAccountProvider;
  }

  public static MembersInjector<SelectGroupActivity> create(
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<ObserveAccount> observeAccountProvider) {
    return new SelectGroupActivity_MembersInjector(observeAccountGroupsProvider, observeAccountProvider);
  }

  @Override
  public void injectMembers(SelectGroupActivity instance) {
    // Order matters only on failure: if the first provider throws, observeAccount is left
    // untouched.
    injectObserveAccountGroups(instance, observeAccountGroupsProvider.get());
    injectObserveAccount(instance, observeAccountProvider.get());
  }
  /**
   * Injects the given {@link ObserveAccountGroups} into the
   * {@code observeAccountGroups} property of {@code SelectGroupActivity}.
   */
  public static void injectObserveAccountGroups(SelectGroupActivity instance,
      ObserveAccountGroups observeAccountGroups) {
    instance.observeAccountGroups = observeAccountGroups;
  }

  /**
   * Injects the given {@link ObserveAccount} into the
   * {@code observeAccount} property of {@code SelectGroupActivity}.
   */
  public static void injectObserveAccount(SelectGroupActivity instance,
      ObserveAccount observeAccount) {
    instance.observeAccount = observeAccount;
  }
}

package uk.co.valroro.domain.groupselect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;

@QualifierMetadata
@DaggerGenerated
public final class SelectGroupActivity_MembersInjector implements MembersInjector<SelectGroupActivity> {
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

/*
 * Fills the observeAccountGroups and observeAccount fields of SelectGroupActivity from two
 * providers. injectMembers resolves the groups first and the account second, each through its own
 * static setter. The setters can also be called directly with already-resolved values. The
 * constructor and create take the groups provider before the account provider, even though the
 * fields are declared in the opposite order.
 */
package uk.co.valroro.feature.group.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;

@DaggerGenerated
@QualifierMetadata
public final class SelectGroupActivity_MembersInjector implements MembersInjector<SelectGroupActivity> {
    private final Provider<ObserveAccount> accountProvider;
    private final Provider<ObserveAccountGroups> groupsProvider;

    public SelectGroupActivity_MembersInjector(Provider<ObserveAccountGroups> groupsProvider, Provider<ObserveAccount> accountProvider) {
        this.groupsProvider = groupsProvider;
        this.accountProvider = accountProvider;
    }

    public static MembersInjector<SelectGroupActivity> create(Provider<ObserveAccountGroups> groupsProvider, Provider<ObserveAccount> accountProvider) {
        return new SelectGroupActivity_MembersInjector(groupsProvider, accountProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SelectGroupActivity instance) {
        // Providers are asked on every call, so injecting the same activity twice replaces both
        // fields with whatever the providers return then.
        injectObserveAccountGroups(instance, this.groupsProvider.get());
        injectObserveAccount(instance, this.accountProvider.get());
    }

    @InjectedFieldSignature("uk.co.valroro.feature.group.ui.SelectGroupActivity.observeAccountGroups")
    public static void injectObserveAccountGroups(SelectGroupActivity instance, ObserveAccountGroups groups) {
        instance.observeAccountGroups = groups;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.group.ui.SelectGroupActivity.observeAccount")
    public static void injectObserveAccount(SelectGroupActivity instance, ObserveAccount account) {
        instance.observeAccount = account;
    }
}

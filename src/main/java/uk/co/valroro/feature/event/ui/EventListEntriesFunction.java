/*
 * Turns a list passed at invocation into wrapped event entries for the account captured at
 * construction, delegating to one of two static GetEventListEntries methods chosen by the stored
 * kind.
 */
package uk.co.valroro.feature.event.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;

public final class EventListEntriesFunction implements Function1 {

    public final int kind;
    public final Account account;

    public EventListEntriesFunction(Account account, int i) {
        this.kind = i;
        this.account = account;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Account us = this.account;
        List it = (List) obj;
        // Kind 0 picks wrapEventEntries; any other value, not just 1, takes the default branch.
        switch (i) {
            case 0:
                return GetEventListEntries.wrapEventEntries(it, us);
            default:
                return GetEventListEntries.wrapEventsForList(it, us);
        }
    }
}

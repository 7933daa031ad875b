/*
 * Adapts EmailConfirmationFragment.RefreshUserAccount.onRefreshError to Function1, casting the
 * argument to Throwable.
 */
package uk.co.valroro.feature.account.ui.email;

import kotlin.jvm.functions.Function1;

public final class RefreshErrorMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return EmailConfirmationFragment.RefreshUserAccount.onRefreshError((Throwable) obj);
    }
}

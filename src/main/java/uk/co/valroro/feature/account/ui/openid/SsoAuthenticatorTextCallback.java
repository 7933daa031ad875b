/*
 * Binds an SSOAuthenticator and a TextView into a Kotlin Function1, so auth-flow callbacks can
 * reach that view. The selector chosen at construction decides which of two steps receives them.
 */
package uk.co.valroro.feature.account.ui.openid;

import android.widget.TextView;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class SsoAuthenticatorTextCallback implements Function1 {
    public final int id;
    public final TextView textView;
    public final SSOAuthenticator authenticator;

    public SsoAuthenticatorTextCallback(SSOAuthenticator sSOAuthenticator, TextView textView, int i) {
        this.id = i;
        this.authenticator = sSOAuthenticator;
        this.textView = textView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.id;
        TextView textView = this.textView;
        SSOAuthenticator sSOAuthenticator = this.authenticator;
        // 0 expects a kotlin Pair for the checkAuthIntentFor step. Every other value expects a
        // String and goes to the startAuthFlow step.
        switch (i) {
            case 0:
                return SSOAuthenticator.checkAuthIntentFor$lambda$3$lambda$2(sSOAuthenticator, textView, (Pair) obj);
            default:
                return SSOAuthenticator.startAuthFlow$lambda$9$lambda$7(sSOAuthenticator, textView, (String) obj);
        }
    }
}

/*
 * Adapts one of four fragment-bound registration lambdas to a single Kotlin Function1, with the
 * target chosen by an integer selector fixed at construction. The argument to invoke is cast to
 * Function1 and passed on together with the stored fragment, and the helper's return value is
 * handed back unchanged.
 */
package uk.co.valroro.feature.account.ui.openid;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.ui.saml.SamlAuthenticator;
import uk.co.valroro.feature.group.ui.SelectGroupNavigationKt;
import uk.co.valroro.lib.permission.PermissionRequestKt;

public final class FragmentFunctionCallback implements Function1 {
    public final int id;
    public final Fragment fragment;

    public FragmentFunctionCallback(Fragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.id;
        Fragment fragment = this.fragment;
        Function1 function1 = (Function1) obj;
        // Selector values 0, 1 and 2 each pick their own helper; any other value, negatives
        // included, falls through to the permission registration helper.
        switch (i) {
            case 0:
                return SSOAuthenticatorKt.registerSsoLauncher$lambda$0(fragment, function1);
            case 1:
                return SamlAuthenticator.Companion.forFragment$lambda$0(fragment, function1);
            case 2:
                return SelectGroupNavigationKt.registerForResult$lambda$0(fragment, function1);
            default:
                return PermissionRequestKt.registerFragmentPermission$lambda$0(fragment, function1);
        }
    }
}

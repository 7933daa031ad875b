/*
 * Lets callers read from a UserFieldView on demand through a Function0: kind 0 returns
 * getUserFieldValue and every other kind returns getColorFamily.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function0;

public final class UserFieldSupplier implements Function0 {
    // Selects which callback this instance forwards to.
    public final int kind;
    public final UserFieldView view;

    public UserFieldSupplier(UserFieldView userFieldView, int i) {
        this.kind = i;
        this.view = userFieldView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        UserFieldView userFieldView = this.view;
        // The view is read when invoke runs, not when the instance is built, so each call reflects
        // the view's state at that moment.
        switch (i) {
            case 0:
                return UserFieldView.getUserFieldValue(userFieldView);
            default:
                return UserFieldView.getColorFamily(userFieldView);
        }
    }
}

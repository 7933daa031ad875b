/*
 * Binds a UserFieldView to two date-picker callbacks behind one Function1. Kind 0 receives a
 * MaterialDatePicker.Builder and hands it to configureDatePicker. Any other kind receives a
 * LocalDate and hands it to updateDate.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;

public final class UserFieldDateFunction implements Function1 {
    // Selects which callback this instance forwards to.
    public final int kind;
    public final UserFieldView view;

    public UserFieldDateFunction(UserFieldView userFieldView, int i) {
        this.kind = i;
        this.view = userFieldView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        UserFieldView userFieldView = this.view;
        // The argument is cast according to kind, so a LocalDate given to a kind-0 instance, or a
        // builder given to any other kind, throws ClassCastException.
        switch (i) {
            case 0:
                MaterialDatePicker.Builder builder = (MaterialDatePicker.Builder) obj;
                return UserFieldView.configureDatePicker(userFieldView, builder);
            default:
                LocalDate localDate = (LocalDate) obj;
                return UserFieldView.updateDate(userFieldView, localDate);
        }
    }
}

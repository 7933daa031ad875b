/*
 * One View.OnFocusChangeListener class that serves two purposes, fixed by which constructor is
 * used. The fragment-plus-view constructor reports focus changes to SetupAccountFragment, and the
 * view-plus-field constructor lets UserFieldView handle focus for a CustomUserField.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import android.view.View;

import uk.co.valroro.feature.account.domain.CustomUserField;

public final class UserFieldFocusListener implements View.OnFocusChangeListener {
    // 0 forwards to the fragment, 1 to the user field view itself
    public final int variant;
    /**
     * Typed as Object because it holds the fragment for variant 0 and the CustomUserField for
     * variant 1; each constructor sets both the variant and the target, so the casts in
     * onFocusChange always match.
     */
    public final Object target;
    public final UserFieldView userFieldView;

    public UserFieldFocusListener(SetupAccountFragment setupAccountFragment, UserFieldView userFieldView) {
        this.variant = 0;
        this.target = setupAccountFragment;
        this.userFieldView = userFieldView;
    }

    public UserFieldFocusListener(UserFieldView userFieldView, CustomUserField customUserField) {
        this.variant = 1;
        this.userFieldView = userFieldView;
        this.target = customUserField;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.variant) {
            case 0:
                UserFieldView userFieldView = this.userFieldView;
                SetupAccountFragment.onFieldFocusChanged((SetupAccountFragment) this.target, userFieldView, view, hasFocus);
                return;
            default:
                UserFieldView.handleFocusChange(this.userFieldView, (CustomUserField) this.target, view, hasFocus);
                return;
        }
    }
}

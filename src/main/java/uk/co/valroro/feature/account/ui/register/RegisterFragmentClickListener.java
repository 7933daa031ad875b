/*
 * Routes a click to one of five RegisterFragment static click handlers, picked by the id given at
 * construction, passing the fragment and the clicked view.
 */
package uk.co.valroro.feature.account.ui.register;

import android.view.View;

public final class RegisterFragmentClickListener implements View.OnClickListener {
    public final int classId;
    public final RegisterFragment fragment;

    // classId selects which fragment click handler this instance forwards to
    @Override
    public final void onClick(View view) {
        // Ids 0 to 3 map to the first through fourth handlers, and every other id, negatives
        // included, goes to onFifthActionClick. All five take a plain View, so a wrong id silently
        // runs the wrong handler.
        switch (this.classId) {
            case 0:
                RegisterFragment.onFirstActionClick(this.fragment, view);
                return;
            case 1:
                RegisterFragment.onSecondActionClick(this.fragment, view);
                return;
            case 2:
                RegisterFragment.onThirdActionClick(this.fragment, view);
                return;
            case 3:
                RegisterFragment.onFourthActionClick(this.fragment, view);
                return;
            default:
                RegisterFragment.onFifthActionClick(this.fragment, view);
                return;
        }
    }

    public RegisterFragmentClickListener(RegisterFragment registerFragment, int i) {
        this.classId = i;
        this.fragment = registerFragment;
    }
}

/*
 * ViewBinding implementation without view fields, so getRoot always returns null.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentUserSettingsBinding
implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}

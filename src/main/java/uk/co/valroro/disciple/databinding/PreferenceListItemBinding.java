/*
 * ViewBinding implementation that keeps no views, so getRoot always returns null.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PreferenceListItemBinding
implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}

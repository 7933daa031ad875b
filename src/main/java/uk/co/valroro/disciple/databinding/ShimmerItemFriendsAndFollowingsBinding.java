/*
 * ViewBinding implementation that stores no views at all, so getRoot always returns null.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ShimmerItemFriendsAndFollowingsBinding
implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}

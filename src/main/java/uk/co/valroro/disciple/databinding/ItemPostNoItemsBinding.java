/*
 * Holds a FrameLayout root for a view binding and returns it from getRoot; no other views are
 * held.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPostNoItemsBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}

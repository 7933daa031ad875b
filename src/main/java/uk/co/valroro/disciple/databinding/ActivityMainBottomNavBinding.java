/*
 * View binding for the main bottom-navigation layout. It holds the root ConstraintLayout and the
 * FragmentContainerView, and getRoot hands back the stored root.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainBottomNavBinding
implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Both references are assigned once in the constructor exactly as passed, without any null
     * check.
     */
    public final FragmentContainerView fragmentContainer;

    public ActivityMainBottomNavBinding(ConstraintLayout constraintLayout, FragmentContainerView fragmentContainerView) {
        this.rootView = constraintLayout;
        this.fragmentContainer = fragmentContainerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

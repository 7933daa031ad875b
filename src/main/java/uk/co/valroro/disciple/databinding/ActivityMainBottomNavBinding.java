/*
 * View binding for the main bottom-navigation layout. It holds the root ConstraintLayout and the
 * FragmentContainerView, and getRoot hands back the stored root.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;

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

    public static ActivityMainBottomNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBottomNavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main_bottom_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBottomNavBinding bind(View rootView) {
        int id = R.id.nav_host_fragment_activity_main;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ActivityMainBottomNavBinding((ConstraintLayout) rootView, fragmentContainer);
    }
}

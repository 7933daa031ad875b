/*
 * View binding for the menu tab's layout: the background image, the close button, the invite
 * button and the menu list under a FrameLayout root.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;

/**
 * Holds the root and four child views of fragment_menu as final fields, filled once when bind
 * succeeds.
 */
public final class FragmentMenuBinding
implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView imageViewBg;
    public final ImageView imageViewMenuClose;
    public final Button inviteButton;
    public final RecyclerView recyclerView;

    /**
     * Stores the views as given, without checking them; bind passes only views it has found
     * non-null.
     */
    public FragmentMenuBinding(FrameLayout frameLayout, ImageView imageViewBg, ImageView imageViewMenuClose, Button inviteButton, RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.imageViewBg = imageViewBg;
        this.imageViewMenuClose = imageViewMenuClose;
        this.inviteButton = inviteButton;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the FrameLayout root typed as View, as the ViewBinding interface declares.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is left unattached.
     */
    public static FragmentMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes parent only so layout params can be built from it, with attach false; the addView
        // below does the attaching when asked, and with attachToParent true the parent must not be
        // null.
        View root = inflater.inflate(R.layout.fragment_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the four views in a fixed order, nesting each check inside the last; id holds the
     * id being checked, so if imageView_bg and imageView_menu_close exist but invite_button does
     * not, id reaches the throw as R.id.invite_button.
     */
    public static FragmentMenuBinding bind(View rootView) {
        // The first missing view names itself in the exception.
        int id = R.id.imageView_bg;
        ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
        if (imageViewBg != null) {
            id = R.id.imageView_menu_close;
            ImageView imageViewMenuClose = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMenuClose != null) {
                id = R.id.invite_button;
                Button inviteButton = ViewBindings.findChildViewById(rootView, id);
                if (inviteButton != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        // The root must be a FrameLayout, or this cast throws ClassCastException.
                        return new FragmentMenuBinding((FrameLayout) rootView, imageViewBg, imageViewMenuClose, inviteButton, recyclerView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
